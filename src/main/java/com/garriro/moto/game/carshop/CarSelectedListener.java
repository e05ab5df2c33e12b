/*
 * Callback from the driver detail dialog: it tracks the confirm, reports the received play count
 * to the game listener in speed-racer mode when a listener is set, and rebuilds the slots.
 */
package com.garriro.moto.game.carshop;

import com.garriro.moto.base.OnFrameSelectedListener;
import com.garriro.moto.config.RaceMode;

class CarSelectedListener implements OnFrameSelectedListener {
    final CarSelectFragment owner;

    CarSelectedListener(CarSelectFragment carselectfragment) {
        owner = carselectfragment;
    }

    @Override
    public void onFrameSelected(int playCount) {
        owner.trackEvent("race3d_click_ok");
		if (owner.gameListener != null) {
			owner.gameListener.onTimedModeAction(RaceMode.SPEED_RACER, playCount,
					0L);
		}
        owner.carView.setupSlots();
    }
}
