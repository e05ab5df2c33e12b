/*
 * Animates the refit screen's max-speed bar toward the current car's front value as progress
 * callbacks arrive.
 */
package com.garriro.moto.activity;

import com.garriro.moto.base.ProgressListener;
import com.garriro.moto.data.GameData;

class RefitProgressListener implements ProgressListener {
	final RefitActivity activity;

	RefitProgressListener(RefitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(float progress, long millis) {
		// Example: a front value of 80 at progress 0.49 gives 39.2, and the int cast shows 39.
		activity.viewHolder.maxSpeedBar.setProgress((int) (GameData.getCurCar().getFrontValue() * progress));
		activity.viewHolder.maxSpeedBar.invalidate();
	}
}
