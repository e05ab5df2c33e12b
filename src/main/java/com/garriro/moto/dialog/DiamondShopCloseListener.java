/*
 * On a click, dismisses the diamond shop unless TimeGate reports a repeat click. It calls the
 * tracker with the button key first when a tracker is set.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class DiamondShopCloseListener implements View.OnClickListener {

	final DiamondShopDialog dialog;

	DiamondShopCloseListener(DiamondShopDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (!TimeGate.isRepeatClick()) {
			if (this.dialog.tracker != null) {
				this.dialog.tracker.getEffectStatus("race3d_button");
			}
			this.dialog.dismiss();
		}
	}
}
