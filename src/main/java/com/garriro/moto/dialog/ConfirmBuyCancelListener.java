/*
 * Reports a cancelled purchase dialog to its callback as selection 3, and does nothing when no
 * callback is set.
 */
package com.garriro.moto.dialog;

import android.content.DialogInterface;

class ConfirmBuyCancelListener implements DialogInterface.OnCancelListener {

	final ConfirmBuyDialog dialog;

	ConfirmBuyCancelListener(ConfirmBuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onFrameSelected(Integer.valueOf(3).intValue());
		}
	}

}
