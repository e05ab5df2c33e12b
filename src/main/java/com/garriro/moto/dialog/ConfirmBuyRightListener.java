package com.garriro.moto.dialog;

import android.view.View;

/**
 * Dismisses the confirmation dialog and then reports selection 3 to its callback, if one is set.
 */
class ConfirmBuyRightListener implements View.OnClickListener {
	final ConfirmBuyDialog dialog;

	ConfirmBuyRightListener(ConfirmBuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		if (this.dialog.callback != null) {
			this.dialog.callback.onFrameSelected(Integer.valueOf(3).intValue());
		}
	}
}
