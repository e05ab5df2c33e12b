/*
 * Handles the single-level upgrade tap. It clears the full-upgrade flag, and if ensureCoins
 * accepts the driver's fuel price, it records the cost, upgrades one level and reports the negated
 * price. Otherwise the purchase flow takes over.
 */
package com.garriro.moto.dialog;

import android.view.View;

import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class UpgradeClickListener implements View.OnClickListener {
    final DriverDetailDialog dialog;
	UpgradeClickListener(DriverDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.upgradeFullRequested = false;
		int needed = dialog.driver.getFuelPrice();
		if (dialog.ensureCoins(needed)) {
			PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_UP_CAR_DRIVER, needed);
			dialog.doUpgrade();
			if (dialog.listener != null) {
				dialog.listener.onFrameSelected(-(needed));
			}
		}
	}
}
