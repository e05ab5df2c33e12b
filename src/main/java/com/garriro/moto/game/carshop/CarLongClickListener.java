/*
 * Handles clicks on a slot's lock image: finds the slot among the first four whose lock image has
 * the clicked view id, and posts a task that acts on that slot.
 */
package com.garriro.moto.game.carshop;

import android.view.View;

class CarLongClickListener implements View.OnClickListener {
	final CarSelectFragment owner;
	int viewIndex;

	CarLongClickListener(CarSelectFragment carselectfragment) {
		owner = carselectfragment;
		viewIndex = -1;
	}

	@Override
	public void onClick(View view) {
		CarSelectFragment.logger2.log("赛车手的单击事件被触发了", view.getId() + "");
		owner.trackEvent("race3d_button");
		viewIndex = view.getId();
		for (int i = 0; i < 4; i++) {
			if (owner.carView.slotHolders[i].lockImage.getId() != viewIndex) {
				continue;
			}
			// The field first held the view id and now holds the slot index, which the posted task
			// reads.
			viewIndex = i;
			owner.handler2.post(new CarLongClickTask(this));
			break;
		}
	}
}
