/*
 * One global, mutable timing value, set to 10 at start.
 */
package com.garriro.moto.config;

public class Timing {
	public static long tickMillis = 10;
}
