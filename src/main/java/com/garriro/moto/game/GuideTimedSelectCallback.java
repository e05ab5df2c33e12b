/*
 * Ignores which index was chosen and updates the bottom panel with the time value fixed at
 * construction and zero as the second value.
 */
package com.garriro.moto.game;

import com.garriro.moto.base.OnFrameSelectedListener;

class GuideTimedSelectCallback implements OnFrameSelectedListener {
    final GuideActivity activity;
    private final long timeMillis;

    GuideTimedSelectCallback(GuideActivity guideActivity, long timeMillis) {
        this.activity = guideActivity;
        this.timeMillis = timeMillis;
    }

    @Override
    public void onFrameSelected(int index) {
        this.activity.updateBottomPanel(this.timeMillis, 0L);
    }
}
