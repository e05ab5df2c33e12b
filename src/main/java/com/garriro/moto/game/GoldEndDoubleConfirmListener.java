package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Confirm button of the end-of-run offer: closes it and buys the doubling of the round coins.
 */
class GoldEndDoubleConfirmListener implements DialogConfirmListener {
	final GoldActivity activity;

	GoldEndDoubleConfirmListener(GoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		// The alipay choice is read after dismiss, so the dialog must still hold it once it is
		// closed.
		dialog.dismiss();
		activity.showDoubleCoinPurchase(dialog.isAlipayChecked());
	}
}
