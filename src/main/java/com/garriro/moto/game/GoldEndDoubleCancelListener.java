package com.garriro.moto.game;

import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.dialog.MessageDialog;

/**
 * Cancel ("continue") button of the end-of-run offer: closes it without doubling.
 */
class GoldEndDoubleCancelListener implements DialogConfirmListener {
	final GoldActivity activity;

	GoldEndDoubleCancelListener(GoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(MessageDialog dialog) {
		dialog.dismiss();
	}
}
