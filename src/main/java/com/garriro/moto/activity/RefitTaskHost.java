package com.garriro.moto.activity;

import android.view.View;

/**
 * Re-applies the shop's scaled bounds once its layout stops changing: every change of bounds
 * re-posts the one pending task.
 */
class RefitTaskHost implements View.OnLayoutChangeListener {
	final ShopActivity owner;
	private final DelayedRefreshTask task;

	RefitTaskHost(ShopActivity owner) {
		this.owner = owner;
		this.task = new DelayedRefreshTask(this);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// A relayout at the same bounds (as refreshStyles itself causes) changes nothing.
		if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
			return;
		}
		v.removeCallbacks(task);
		v.post(task);
	}
}
