/*
 * Turns a selection index into a guide action: 0 updates task visibility and forwards to
 * tabListener, 1 and 2 pick cars 2 and 5 on the shown SelectCarFragment, and any other index is
 * forwarded to tabListener as the SELECT_CAR target id.
 */
package com.garriro.moto.game;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.game.carshop.SelectCarFragment;
import com.garriro.moto.base.OnFrameSelectedListener;

class GuideSelectCallback implements OnFrameSelectedListener {
    final GuideActivity activity;

    GuideSelectCallback(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onFrameSelected(int index) {
        if (index == 0) {
            this.activity.updateTaskVisibility();
            // tabListener may be unset; then only the visibility update happens.
            if (this.activity.tabListener != null) {
                this.activity.tabListener.onTimedModeAction(RaceMode.SELECT_CAR, index, 0L);
            }
        } else if (index == 1) {
            // The instanceof test also rejects null, so nothing happens unless a SelectCarFragment
            // is shown; onStep(0) runs before the car is chosen.
            if (!(this.activity.currentFragment == null || !(this.activity.currentFragment instanceof SelectCarFragment))) {
                ((SelectCarFragment) this.activity.currentFragment).onStep(0);
                ((SelectCarFragment) this.activity.currentFragment).selectCar(2);
            }
        } else if (index == 2) {
            if (!(this.activity.currentFragment == null || !(this.activity.currentFragment instanceof SelectCarFragment))) {
                ((SelectCarFragment) this.activity.currentFragment).onStep(0);
                ((SelectCarFragment) this.activity.currentFragment).selectCar(5);
            }
        } else if (this.activity.tabListener != null) {
            this.activity.tabListener.onTimedModeAction(RaceMode.SELECT_CAR, index, 0L);
        }
    }
}
