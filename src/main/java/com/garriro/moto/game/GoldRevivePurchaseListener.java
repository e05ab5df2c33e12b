/*
 * On a selection of 2, calls onMagnetBought; every selection, bought or not, then calls
 * setSpeedBoost(false) on the activity.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class GoldRevivePurchaseListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    GoldRevivePurchaseListener(GoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        if (aIndex == 2) {
            this.activity.onMagnetBought();
        }

        this.activity.setSpeedBoost(false);
    }

}
