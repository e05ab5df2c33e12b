/*
 * Closes the purchase confirmation dialog on a click, without notifying the dialog's callback.
 */
package com.garriro.moto.dialog;

import android.view.View;

class ConfirmBuyCloseListener implements View.OnClickListener {
	final ConfirmBuyDialog dialog;

	ConfirmBuyCloseListener(ConfirmBuyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
