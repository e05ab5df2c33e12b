/*
 * On a selection of 2, calls onGoldTimeBought with this listener's stored index; every selection
 * then calls setSpeedBoost(false) on the activity.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class GoldBuyListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    private final int index;

    GoldBuyListener(GoldActivity activity, int aIndex) {
        this.activity = activity;
        this.index = aIndex;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        if (aIndex == 2) {
            this.activity.onGoldTimeBought(this.index);
        }
        this.activity.setSpeedBoost(false);
    }

}
