package com.garriro.moto.data;

/**
 * Gold-run timings in milliseconds.
 */
public class GoldConfig {
	/**
	 * 20000 ms is 20 seconds of doubled coins. The magnet lasts as long.
	 */
	public static int doubleCoinDuration = 20000;
	/** Time added by a "more time" purchase. */
	public static int extraTime = 20000;
	public static int magnetDuration = 20000;
	/**
	 * A nitro boost lasts 3 seconds.
	 */
	public static int boostDuration = 3000;
	/** Remaining time at which more time is offered. */
	public static int timeWarning = 10000;
	/**
	 * Segments behind the start (PlayerCar starts a Gold run on segment GameConfig.maxLevel) queued
	 * at the start to be moved on ahead; a larger count would move some segments twice per lap.
	 */
	public static int goldSegmentCount = 5;
}
