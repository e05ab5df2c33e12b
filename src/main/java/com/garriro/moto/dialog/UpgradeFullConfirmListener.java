/*
 * Completes a confirmed full upgrade. It spends the amount fixed at tap time, maxes out the racer
 * at the dialog's index and records the cost. It then redraws the detail dialog, reports the
 * negated amount to its listener if one is set, and closes the message dialog.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class UpgradeFullConfirmListener implements DialogConfirmListener {
	final UpgradeFullClickListener upgradeFullClick;
	private final int amount;
	UpgradeFullConfirmListener(UpgradeFullClickListener upgradeFullClick, int amount) {
		this.upgradeFullClick = upgradeFullClick;
		this.amount = amount;
	}

	@Override
	public void onConfirm(MessageDialog messageDialog) {
		GameData.spendCoins(amount, false);
		GameData.getStatsHolder().maxOutRacer(upgradeFullClick.dialog.driverIndex);
		PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_UP_CAR_DRIVER, amount);
		// The redraw comes after maxOutRacer so the dialog shows the racer's stats after the full
		// upgrade.
		upgradeFullClick.dialog.refreshUpgradeState();
		if (upgradeFullClick.dialog.listener != null) {
			upgradeFullClick.dialog.listener.onFrameSelected(-(amount));
		}

		messageDialog.dismiss();
	}
}
