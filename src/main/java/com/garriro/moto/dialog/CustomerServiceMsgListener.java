/*
 * On a click, calls the tracker with the button key and then reports selection 1 to the dialog's
 * listener if one is set. The dialog stays open.
 */
package com.garriro.moto.dialog;

import android.view.View;

class CustomerServiceMsgListener implements View.OnClickListener {

	final CustomerServiceDialog dialog;

	CustomerServiceMsgListener(CustomerServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.tracker.getEffectStatus("race3d_button");
		if (this.dialog.listener != null) {
			this.dialog.listener.onFrameSelected(Integer.valueOf(1).intValue());
		}
	}

}
