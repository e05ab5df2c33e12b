/*
 * Relays a car-pack payment result. Code 2 grants the car through purchaseCar, and every code, 2
 * included, is then forwarded to the controller's listener when one is set.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.model.PlayerStats;

class BuyCarCallback implements OnFrameSelectedListener {
    final CarShopController controller;
    private final PlayerStats rate;

    BuyCarCallback(CarShopController carShopController, PlayerStats playerStats) {
        this.controller = carShopController;
        this.rate = playerStats;
    }

    @Override
    public void onFrameSelected(int i) {
        // The purchase runs before forwarding, so the listener is told only after the coins have
        // been credited.
        if (2 == i) {
            this.controller.purchaseCar(this.rate);
        }
        if (this.controller.listener != null) {
            this.controller.listener.onFrameSelected(i);
        }
    }
}
