/*
 * Frame-selection callback for the race fragment: option 2 makes it call checkQualityAndStart, and
 * every other option is ignored.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;

class ConfirmChoiceListener implements OnFrameSelectedListener {
    ConfirmChoiceListener(BaseRaceFragment baseRaceFragment) {
        this.fragment = baseRaceFragment;
    }

    final BaseRaceFragment fragment;

    @Override
    public void onFrameSelected(int option) {
        if (option == 2) {
            fragment.checkQualityAndStart();
        }
    }
}
