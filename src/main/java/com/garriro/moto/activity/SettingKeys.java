package com.garriro.moto.activity;

import com.garriro.moto.model.WindowBounds;

/**
 * Layout bounds of the settings screen in the 800x480 design space: title and back button as on
 * help and about, the six toggles in two rows of three.
 */
public final class SettingKeys {
	/**
	 * Arguments are width, height, x, y, in design pixels.
	 */
	public static final WindowBounds titleKey = new WindowBounds(180, 66, 15, 49);
	/**
	 * Toggles are 150x100. Columns at x 100, 325 and 550 leave 75 between them, and rows at y 150
	 * and 280 leave 30.
	 */
	public static final WindowBounds bgMusicKey = new WindowBounds(150, 100, 100, 150);
	public static final WindowBounds soundKey = new WindowBounds(150, 100, 325, 150);
	public static final WindowBounds shockKey = new WindowBounds(150, 100, 550, 150);
	public static final WindowBounds qualityKey = new WindowBounds(150, 100, 100, 280);
	public static final WindowBounds viewModeKey = new WindowBounds(150, 100, 325, 280);
	public static final WindowBounds sensitivityKey = new WindowBounds(150, 100, 550, 280);
	/**
	 * Its bottom edge is at 430 + 50 = 480, the design height.
	 */
	public static final WindowBounds backKey = new WindowBounds(140, 50, 0, 430);
}
