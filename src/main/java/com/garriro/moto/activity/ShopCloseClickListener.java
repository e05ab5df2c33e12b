/*
 * Finishes the shop on a tap, ignoring taps that TimeGate reports as repeats.
 */
package com.garriro.moto.activity;

import android.view.View;

import com.garriro.moto.base.TimeGate;

class ShopCloseClickListener implements View.OnClickListener {
	final ShopActivity activity;

	ShopCloseClickListener(ShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!TimeGate.isRepeatClick()) {
			activity.finish();
		}
	}
}
