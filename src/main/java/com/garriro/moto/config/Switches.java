/*
 * Two global sound and music flags, both starting on.
 */
package com.garriro.moto.config;

public class Switches {
	public static boolean soundOn = true;
	public static boolean musicOn = true;
}
