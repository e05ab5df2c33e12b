package com.garriro.moto.game;

import android.view.View;

/**
 * Re-scales the loading views once the loading layout has settled: every change re-posts the one
 * pending task.
 */
class GoldLoadingHost implements View.OnLayoutChangeListener {
	final GoldActivity activity;
	private final GoldHostRunnable task;

	GoldLoadingHost(GoldActivity activity) {
		this.activity = activity;
		this.task = new GoldHostRunnable(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// Removing the task before posting keeps only one pending, so a burst of layout changes
		// re-scales once, after the last change.
		v.removeCallbacks(task);
		v.post(task);
	}
}
