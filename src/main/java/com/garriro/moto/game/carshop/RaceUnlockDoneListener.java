/*
 * Completion callback registered on the shop helper before the repair confirmation: whatever code
 * it receives, it refreshes the select-car page with onStep(0).
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;

class RaceUnlockDoneListener implements OnFrameSelectedListener {
    final RaceButtonClickListener owner;

    RaceUnlockDoneListener(RaceButtonClickListener racebuttonclicklistener) {
        owner = racebuttonclicklistener;
    }

    @Override
    public void onFrameSelected(int i) {
        owner.owner.onStep(0);
    }
}
