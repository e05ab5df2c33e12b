/*
 * Handles the coin-shop payment opened when a repair is unaffordable. On code 2 it records the
 * pack's raw rate as a props gold cost, credits the pack's play count in coins, and forwards 2 to
 * the listener.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;
import com.garriro.moto.model.PlayerStats;

class RepairPurchaseCallback implements OnFrameSelectedListener{
    final CarShopController controller;
    private final PlayerStats playerStats;

    RepairPurchaseCallback(CarShopController carShopController, PlayerStats playerStats) {
        this.controller = carShopController;
        this.playerStats = playerStats;
    }

    @Override
    public void onFrameSelected(int i) {
        // The car is not repaired here; repairCar has to run again to spend the new coins.
        if (i == 2) {
            PlayDataManager.getPlayData().recordCost(CostType.COST_BUY_PROPS_BUY_GOLD, this.playerStats.getRawRate());
            GameData.addCoinsAndSave(this.playerStats.getPlayCount(), false);
            if (this.controller.listener != null) {
                this.controller.listener.onFrameSelected(i);
            }
        }
    }
}
