package com.garriro.moto.data;

/**
 * Gold-run timings in milliseconds.
 */
public class GoldConfig {
	public static int doubleCoinDuration = 20000;
	/** Time added by a "more time" purchase. */
	public static int extraTime = 20000;
	public static int magnetDuration = 20000;
	public static int boostDuration = 3000;
	/** Remaining time at which more time is offered. */
	public static int timeWarning = 10000;
	/** Segments reset at the start of a Gold run. */
	public static int goldSegmentCount = 10;
}
