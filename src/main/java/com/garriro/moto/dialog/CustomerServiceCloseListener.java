package com.garriro.moto.dialog;

import android.view.View;

/**
 * On a click, calls the tracker with the button key and then dismisses the dialog, without
 * notifying its listener.
 */
class CustomerServiceCloseListener implements View.OnClickListener {
	final CustomerServiceDialog dialog;

	CustomerServiceCloseListener(CustomerServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.tracker.getEffectStatus("race3d_button");
		this.dialog.dismiss();
	}
}
