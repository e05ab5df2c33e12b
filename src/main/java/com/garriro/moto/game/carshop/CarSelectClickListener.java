/*
 * Handles a click on a slot's select button: it tracks and logs the click, then posts a task with
 * the clicked view id to the fragment's handler.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

class CarSelectClickListener implements View.OnClickListener {
	final CarSelectFragment owner;

	CarSelectClickListener(CarSelectFragment carselectfragment) {
		owner = carselectfragment;
	}

	@Override
	public void onClick(View view) {
		owner.trackEvent("race3d_button");
		int i = view.getId();
		CarSelectFragment.logger2.log("赛车手选中事件被触发了", view.getId() + "");
		owner.handler2.post(new CarSelectTask(this, i));
	}
}
