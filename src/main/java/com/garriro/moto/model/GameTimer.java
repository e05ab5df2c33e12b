package com.garriro.moto.model;

import com.garriro.moto.data.GameConfig;

/**
 * The Gold-run clock, in milliseconds. Before the start, added time builds up the 3-2-1
 * countdown; the first advance starts the race, whose time left runs down from
 * GameConfig.baseCash and never shows below 0. Once the end is marked the clock runs up again,
 * timing the delay after the end.
 */
public class GameTimer {
	private int time;
	private int countdownTime;
	private int endTime;
	private boolean started;
	private boolean ended;

	public GameTimer() {
		reset();
	}

	public void reset() {
		time = GameConfig.baseCash;
		countdownTime = 0;
		endTime = 0;
		started = false;
		ended = false;
	}

	/**
	 * Before the start this lengthens the countdown; afterwards it is bought extra race time.
	 */
	public void addTime(int ms) {
		if (started) {
			time += ms;
		} else {
			countdownTime += ms;
		}
	}

	public void advance(int interval) {
		// Any advance, even of 0 ms, ends the countdown, so later addTime calls lengthen the race
		// instead.
		started = true;
		// Counts down while racing and up after markEnd.
		time += ended ? interval : -interval;
	}

	public void update() {
		// Between advance and update the time can read below 0: 50 ms left minus a 100 ms step
		// reads -50 until this clamps it. After the end there is no clamp.
		if (!ended && time < 0) {
			time = 0;
		}
	}

	public void markEnd(int time) {
		ended = true;
		endTime = time;
	}

	public int getTime() {
		return time;
	}

	public int getCountdownTime() {
		return countdownTime;
	}

	public int getEndTime() {
		return endTime;
	}
}
