package com.garriro.moto.base;

import android.view.View;

/**
 * Runs the activity's onLayoutSettled once its window stops changing layout: every change
 * re-posts the one pending task.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {
	final GameActivity activity;
	/** The one pending task; a listener for another screen sets its own. */
	protected Runnable task;

	LayoutChangeListener(GameActivity activity) {
		this.activity = activity;
		this.task = new LayoutSettleTask(this);
	}

	protected LayoutChangeListener() {
		// For subclasses that set their own task. activity stays null, and task stays unset until
		// the subclass sets it.
		this.activity = null;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// A relayout at the same bounds (as the settled task's own layout causes) changes nothing.
		if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
			return;
		}
		// Removing before posting keeps a single pending task, so a burst of changes runs it once,
		// after the last.
		v.removeCallbacks(task);
		v.post(task);
	}
}
