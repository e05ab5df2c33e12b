package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ProgressListener;

/**
 * Progress listener that updates the turbo progress bar in the refit UI
 * as the bar animation plays. The displayed value is
 * {@code bodyValue * progress}.
 */
class RefitTurboBarUpdater implements ProgressListener {

    final RefitActivity activity;

    RefitTurboBarUpdater(RefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(float progress, long elapsedMillis) {
        // The body value is re-read on every frame. A value of 80 at progress 0.25 shows 20.
        activity.viewHolder.manipulateBar.setProgress(
                (int) (GameData.getCurCar().getBodyValue() * progress));
        activity.viewHolder.manipulateBar.invalidate();
    }
}
