/*
 * Final callback of the recharge dialog path: whatever code it receives, it passes the stored
 * stats to the car-select fragment's onCarBought through the listener chain.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.model.PlayerStats;

class PurchaseDoneListener implements OnFrameSelectedListener {
	private final PlayerStats stats;
	final PurchaseResultListener owner;

	PurchaseDoneListener(PurchaseResultListener purchaseresultlistener,
			PlayerStats stats) {
		owner = purchaseresultlistener;
		this.stats = stats;
	}

	@Override
	public void onFrameSelected(int i) {
		owner.owner.owner.onCarBought(stats);
	}
}
