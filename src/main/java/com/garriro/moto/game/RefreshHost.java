package com.garriro.moto.game;

import android.view.View;

/**
 * Re-lays out the loading views once the loading layout has settled: every change re-posts the one
 * pending task.
 */
class RefreshHost implements View.OnLayoutChangeListener {
	final MainActivity activity;
	private final DeferredRefreshRunnable task;

	RefreshHost(MainActivity activity) {
		this.activity = activity;
		this.task = new DeferredRefreshRunnable(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// Dropping the pending task first means a burst of layout changes runs the refresh only
		// once, after the last change.
		v.removeCallbacks(task);
		v.post(task);
	}
}
