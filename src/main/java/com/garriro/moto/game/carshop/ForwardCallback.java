/*
 * Passes any result code from the first-charge dialog straight to the controller's listener, and
 * does nothing when no listener is set.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;

class ForwardCallback implements OnFrameSelectedListener {

    final CarShopController controller;

    ForwardCallback(CarShopController carShopController) {
        this.controller = carShopController;
    }

    @Override
    public void onFrameSelected(int i) {
        if (this.controller.listener != null) {
            this.controller.listener.onFrameSelected(i);
        }
    }
}
