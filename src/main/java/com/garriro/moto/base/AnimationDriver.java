/*
 * Drives a repeating frame callback. Resuming stamps the current uptime into lastTime and posts
 * frameRunnable to a Handler. Pausing posts nothing and only reports zero progress to the
 * listener, if one is set.
 */
package com.garriro.moto.base;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;

public class AnimationDriver {
	public AnimationDriver(ProgressListener listener, int frameDurationMs) {
		this.listener = listener;
		this.frameDurationMs = frameDurationMs;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	Interpolator interpolator = null;
	private Runnable frameRunnable = new AnimationRunnable(this);;
	long startTime;
	long lastTime;
	int frameDurationMs;
	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs this object, and posted frames run on that thread.
	 */
	Handler handler = new Handler();
	ProgressListener listener;

	/**
	 * Pausing sends progress 0 at time 0, and the call is skipped when listener is null. Resuming
	 * first resets lastTime to SystemClock.uptimeMillis(), so the posted runnable sees the moment
	 * of resumption as its last time rather than the moment it was paused.
	 */
	public void setPaused(boolean paused) {
		if (paused) {
			if (listener != null)
				listener.onProgress(0.0F, 0L);
		} else {
			lastTime = SystemClock.uptimeMillis();
			handler.post(frameRunnable);
		}
	}
}
