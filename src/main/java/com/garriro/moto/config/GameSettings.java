package com.garriro.moto.config;

/**
 * When true, the player car neither pulls gold toward itself nor recycles Gold-mode segments.
 */
public class GameSettings {
	/**
	 * False in the release, so the magnet pull and the segment recycling stay on.
	 */
	public static boolean cheatsDisabled = false;
}
