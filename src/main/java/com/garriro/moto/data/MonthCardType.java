/*
 * Two month-card lengths, each mapped to a stored index and a day count.
 */
package com.garriro.moto.data;

public enum MonthCardType {

	monthCard15,
	monthCard30;
	
	public static int toIndex(MonthCardType type) {
		return type == monthCard15 ? 0 : 1;
	}
	
	public static long getDays(MonthCardType type) {
		return type == monthCard15 ? 6 : 29;
	}
}
