/*
 * Handles the ShopDialog that requestCarPurchase opens when no pack matches the car. On code 2 it
 * records the car's price as a car cost and plays the confirm sound; every code is forwarded to
 * the listener.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.data.GameData;
import com.garriro.moto.model.CostType;
import com.garriro.moto.model.PlayDataManager;

class UnlockCarCallback implements OnFrameSelectedListener {
    final CarShopController controller;

    UnlockCarCallback(CarShopController carShopController) {
        this.controller = carShopController;
    }

    @Override
    public void onFrameSelected(int i) {
        if (i == 2) {
            // The car price is read from GameData.getCurCar when the result arrives, not when the
            // shop was opened.
            PlayDataManager.getPlayData().recordCost(CostType.COST_CAR, GameData.getCurCar().getPrice());
            this.controller.tracker.getEffectStatus("race3d_click_ok");
        }
        if (this.controller.listener != null) {
            this.controller.listener.onFrameSelected(i);
        }
    }
}
