/*
 * Handles the result of the purchase dialog opened when coins run short. Result 2 goes straight to
 * the paid upgrade. Result 5 first spends level points equal to the bonus amount for the card's
 * raw rate, then does the same. Any other result does nothing.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.PlayerStats;

class AdUpgradeListener implements OnFrameSelectedListener {
    final DriverDetailDialog dialog;
	AdUpgradeListener(DriverDetailDialog dialog, PlayerStats driverCard, int coinsNeeded) {
		this.dialog = dialog;
		this.driverCard = driverCard;
		this.coinsNeeded = coinsNeeded;
	}

	private final PlayerStats driverCard;
	private final int coinsNeeded;

	@Override
	public void onFrameSelected(int result) {
		if (result == 2) {
			dialog.upgradeWithAd(driverCard, coinsNeeded);
		} else if (result == 5) {
			GameData.spendLevelPoints((long) GameData.getBonusAmount(driverCard.getRawRate()), true);
			dialog.upgradeWithAd(driverCard, coinsNeeded);
		}

	}
}
