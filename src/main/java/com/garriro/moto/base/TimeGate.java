/*
 * Filters repeated clicks against one shared timestamp, so both methods test and update the same
 * time of the last accepted click.
 */
package com.garriro.moto.base;

public class TimeGate {
	private static long lastTime = 0L;
	private static long interval = 600L;

	public static boolean isRepeatClick() {
		long curTime = System.currentTimeMillis();
		long butTime = curTime - lastTime;
		// With the 600 ms default, calls at 1000, 1300 and 1700 return false, true, false, because
		// a repeat leaves lastTime at 1000; a gap of zero or below is not a repeat.
		if ((0L < butTime) && (butTime < interval)) {
			return true;
		}
		lastTime = curTime;
		return false;
	}

	public static boolean isRepeatClickWithin(long interval) {
		long curTime = System.currentTimeMillis();
		long butTime = curTime - lastTime;
		if ((0L < butTime) && (butTime < interval)) {
			return true;
		}

		lastTime = curTime;
		return false;
	}
}
