/*
 * Handles a click on a slot icon: it stores the clicked view id in a field and posts a task that
 * reads that field to find the slot.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

class CarViewClickListener implements View.OnClickListener {
	final CarSelectFragment owner;
	int viewId;

	CarViewClickListener(CarSelectFragment carselectfragment) {
		owner = carselectfragment;
		viewId = -1;
	}

	@Override
	public void onClick(View view) {
		owner.trackEvent("race3d_button");
		viewId = view.getId();
		owner.handler2.post(new CarIdCheckTask(this));
	}
}
