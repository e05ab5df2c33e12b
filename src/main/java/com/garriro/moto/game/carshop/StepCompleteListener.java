/*
 * Frame callback that always calls the fragment's onStep(0), and calls it a second time when the
 * received code is 0 or 2.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;

class StepCompleteListener implements OnFrameSelectedListener {
    final SelectCarFragment owner;

    StepCompleteListener(SelectCarFragment selectcarfragment) {
        owner = selectcarfragment;
    }

    @Override
    public void onFrameSelected(int i) {
        owner.onStep(0);
        if (i == 2 || i == 0) {
            owner.onStep(0);
        }
    }
}
