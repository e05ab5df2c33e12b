/*
 * Runs when a purchase dialog reports back; the result value itself is ignored. It records the
 * card's raw rate as a money cost and credits the card's play count as coins. If the balance now
 * covers coinsNeeded, it finishes the full or single upgrade and reports the negated price to the
 * dialog's listener. Otherwise it reports the credited play count.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;

class CoinUpgradeListener implements OnFrameSelectedListener {
    final DriverDetailDialog dialog;
	CoinUpgradeListener(DriverDetailDialog dialog, PlayerStats driverCard, int coinsNeeded) {
		this.dialog = dialog;
		this.driverCard = driverCard;
		this.coinsNeeded = coinsNeeded;
	}

	private final PlayerStats driverCard;
	private final int coinsNeeded;

	@Override
	public void onFrameSelected(int result) {
		PlayDataManager.getPlayData().recordCost(CostType.COST_MONEY_UP_CAR_DRIVER, driverCard.getRawRate());
		GameData.addCoinsAndSave(driverCard.getPlayCount(), false);
		// An equal balance passes. For example, 1000 coins against 1000 needed completes the
		// upgrade.
		if (GameData.getCoins() >= coinsNeeded) {
			int needed = coinsNeeded;
			// The flag was set by whichever button started the flow. The full path spends coins
			// itself, while doUpgrade spends the driver's fuel price internally.
			if (dialog.upgradeFullRequested) {
				GameData.spendCoins(needed, false);
				GameData.getStatsHolder().maxOutRacer(dialog.driverIndex);
				PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_UP_CAR_DRIVER, needed);
				dialog.refreshUpgradeState();
				if (dialog.listener != null) {
					dialog.listener.onFrameSelected(-(needed));
				}
			} else {
				PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_UP_CAR_DRIVER, needed);
				dialog.doUpgrade();
				if (dialog.listener != null) {
					dialog.listener.onFrameSelected(-(needed));
				}
			}
		} else if (dialog.listener != null) {
			dialog.listener.onFrameSelected(driverCard.getPlayCount());
		}

	}
}
