/*
 * On a selection of 2, passes this listener's stored choice value to onDoubleCoinBought; every
 * selection then calls setSpeedBoost(false) on the activity.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class GoldChoiceListener implements OnFrameSelectedListener {

    final GoldActivity activity;

    private final int choice;

    GoldChoiceListener(GoldActivity activity, int aChoice) {
        this.activity = activity;
        this.choice = aChoice;
    }

    @Override
    public void onFrameSelected(int aIndex) {
        if (aIndex == 2) {
            this.activity.onDoubleCoinBought(choice);
        }

        this.activity.setSpeedBoost(false);
    }

}
