package com.garriro.moto.activity;

import com.garriro.moto.data.GameData;
import com.garriro.moto.base.ProgressListener;

/**
 * Progress listener that updates the gravity progress bar in the refit UI
 * as the bar animation plays. The target value is computed once at
 * construction and scaled by the animation progress fraction.
 */
class RefitGravityBarUpdater implements ProgressListener {

    float baseValue;
    final RefitActivity activity;

    RefitGravityBarUpdater(RefitActivity activity) {
        this.activity = activity;
        // Computed once from the unlocked front count at construction. Later unlocks need a new
        // updater.
        this.baseValue = GameData.getSpeedSum(
                GameData.getCurCar().countUnlockedFront());
    }

    @Override
    public void onProgress(float progress, long elapsedMillis) {
        // The cast truncates: a base of 73.5 at progress 0.5 shows 36.
        activity.viewHolder.propTimeBar.setProgress((int) (baseValue * progress));
        activity.viewHolder.propTimeBar.invalidate();
    }
}
