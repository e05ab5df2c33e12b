/*
 * Reacts to the result code from the coin purchase flow that UnlockConfirmListener starts, using
 * the stats found for the missing price.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.model.PlayerStats;

class PurchaseResultListener implements OnFrameSelectedListener {
    final UnlockConfirmListener owner;
	private final PlayerStats stats;

    PurchaseResultListener(UnlockConfirmListener unlockconfirmlistener, PlayerStats playerStats) {
        owner = unlockconfirmlistener;
        this.stats = playerStats;
    }

    @Override
    public void onFrameSelected(int i) {
        // For code 2 a first-charge dialog is shown for the stats, and a success dialog is shown
        // if that call returns false; the PurchaseDoneListener registered on the manager forwards
        // to onCarBought.
        if (i == 2) {
			BuyDialogManager buyDialogManager = new BuyDialogManager(owner.owner.getActivity());
			boolean result = buyDialogManager.showFirstChargeDialog(stats, null);
			buyDialogManager.setListener(new PurchaseDoneListener(this, stats));
			if (!result) {
				buyDialogManager.showDiamondBuySuccess();
			}
        } else if (i == 5) {
            // Code 5 spends level points equal to the bonus for the raw rate, then completes the
            // purchase directly; code 3 only tracks a click, and any other code does nothing.
            GameData.spendLevelPoints(GameData.getBonusAmount(stats.getRawRate()), true);
            owner.owner.onCarBought(stats);
        } else if (i == 3) {
            owner.owner.trackEvent("race3d_button");
        }
    }
}
