package com.garriro.moto.config;

/**
 * Hides the race HUD when true.
 */
public class HudConfig {
	/**
	 * False, so the race HUD shows unless a build sets it.
	 */
	public static boolean UiHidden = false;
}
