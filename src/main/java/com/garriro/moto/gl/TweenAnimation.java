/*
 * Holds the settings of a tween animation tied to a SpriteRegion: duration, delay, interpolator,
 * start and end frames, a remaining-run count, an enabled flag, and an AnimationChannel with a
 * label and a value. Beyond storing these, the only logic is countDown.
 */
package com.garriro.moto.gl;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * 渐变动画
 *
 */
public class TweenAnimation {
	public long duration;
	public int endFrame;
	public Interpolator interpolator;
	public long delay;
	public AnimationChannel channel;
	public int repeatMode;
	public int startFrame;
	public int remaining;
	final SpriteRegion region;
	boolean enabled;

	/**
	 * Defaults are duration 500, one remaining run and a linear interpolator. enabled is first set
	 * false and then to the argument. startFrame, endFrame, delay and repeatMode stay 0.
	 */
	public TweenAnimation(SpriteRegion region, String label, int priority, boolean enabled) {
		this.region = region;
		this.enabled = false;
		this.remaining = 0;
		setDuration(500L);
		setRemaining(1);
		setInterpolator(new LinearInterpolator());
		setChannel(new AnimationChannel(this, label, priority));
		setEnabled(enabled);
	}

	public int getStartFrame() {
		return this.startFrame;
	}

	public void setRemaining(int remaining) {
		this.remaining = remaining;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	public void setChannel(AnimationChannel channel) {
		this.channel = channel;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getEndFrame() {
		return this.endFrame;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public long getDuration() {
		return this.duration;
	}

	public Interpolator getInterpolator() {
		return this.interpolator;
	}

	public int getRemaining() {
		return this.remaining;
	}

	/**
	 * Never goes below zero: from 1, one call gives 0, and later calls leave it at 0.
	 */
	public void countDown() {
		if (this.remaining > 0) {
			this.remaining -= 1;
		}
	}

	public long getDelay() {
		return this.delay;
	}

	public AnimationChannel getChannel() {
		return this.channel;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
