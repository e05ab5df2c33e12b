/*
 * Forwards every selection index to tabListener as the SELECT_CAR target id, first updating task
 * visibility when the index is 0; with no tabListener, only that update can happen.
 */
package com.garriro.moto.game;

import com.garriro.moto.config.RaceMode;
import com.garriro.moto.base.OnFrameSelectedListener;

class GuideSelectNavCallback implements OnFrameSelectedListener {
    final GuideActivity activity;

    GuideSelectNavCallback(GuideActivity guideActivity) {
        this.activity = guideActivity;
    }

    @Override
    public void onFrameSelected(int index) {
        if (index == 0) {
            this.activity.updateTaskVisibility();
        }
        if (this.activity.tabListener != null) {
            this.activity.tabListener.onTimedModeAction(RaceMode.SELECT_CAR, index, 0L);
        }
    }
}
