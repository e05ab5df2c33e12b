package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ProgressListener;

/**
 * Progress listener that updates the speed progress bar in the refit UI
 * as the bar animation plays. The displayed value is
 * {@code (100 - rearValue) * progress}.
 */
class RefitSpeedBarUpdater implements ProgressListener {

    final RefitActivity activity;

    RefitSpeedBarUpdater(RefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress, long elapsedMillis) {
        // The rear value is read on every frame. A rear value of 30 at progress 0.5 shows (100 -
        // 30) * 0.5 = 35.
        activity.viewHolder.addSpeedBar.setProgress(
                (int) ((100.0f - GameData.getCurCar().getRearValue()) * progress));
        activity.viewHolder.addSpeedBar.invalidate();
    }
}
