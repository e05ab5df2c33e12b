/*
 * Confirm handler for the unlock dialog, holding the car's price and slot index. With too few
 * coins, it tracks the click, looks up stats for the price, opens a purchase flow whose result
 * goes to PurchaseResultListener, and dismisses the dialog. Otherwise it unlocks and selects the
 * car, spends the coins, reports the negative amount, records the cost, dismisses the dialog and
 * refreshes the list.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.data.GameData;
import com.garriro.moto.dialog.MessageDialog;
import com.garriro.moto.dialog.BuyDialogManager;
import com.garriro.moto.dialog.DialogConfirmListener;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;

class UnlockConfirmListener implements DialogConfirmListener {
    final CarSelectFragment owner;
	private final long price;
	private final int index;

    UnlockConfirmListener(CarSelectFragment carselectfragment, long price, int index) {
        owner = carselectfragment;
    	this.price = price;
    	this.index = index;
    }

    @Override
    public void onConfirm(MessageDialog alertdialog2) {
        // Example: a price of 500 with 300 coins takes the purchase path; exactly 500 coins is
        // enough to unlock.
        if (GameData.getCoins() < price) {
            owner.trackEvent("race3d_button");
            PlayerStats playerStats = GameData.findVehicleForSpeed(price);
            BuyDialogManager buyDialogManager = new BuyDialogManager(owner.getActivity());
            buyDialogManager
                    .setListener(new PurchaseResultListener(this, playerStats));
            // The purchase request is made before the unlock dialog is dismissed.
            buyDialogManager.purchaseItem(44, price);
            owner.unlockDialog.dismiss();
        } else {
            owner.trackEvent("race3d_click_ok");
            GameData.getCarArray()[index].setAvailable(true);
            GameData.setSelectedIdx(index);
            GameData.spendCoins(price, false);
			if (owner.gameListener != null) {
				owner.gameListener.onTimedModeAction(RaceMode.SPEED_RACER, -price, 0L);
			}
			PlayDataManager.getPlayData().recordCost(CostType.COST_GOLD_BUY_CAR_DRIVER, price);
			owner.unlockDialog.dismiss();
			// refreshCarList runs after these changes, saving racer data and rebuilding the slots.
			owner.refreshCarList(index);
        }
    }
}
