/*
 * Posted by the select-button listener. It finds which of the first four slots owns the clicked
 * button and, only if that slot's car is available, chooses it through the fragment.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.data.GameData;

class CarSelectTask implements Runnable {
	final CarSelectClickListener owner;
	private final int id;

	CarSelectTask(CarSelectClickListener carselectclicklistener, int id) {
		owner = carselectclicklistener;
		this.id = id;
	}

	@Override
	public void run() {
		for (int i = 0; i < 4; i++) {
			if (id == owner.owner.carView.slotHolders[i].selectButton
					.getId() && GameData.getCarArray()[i].isAvailable()) {
				owner.owner.chooseCar(i);
				break;
			}
		}
	}
}
