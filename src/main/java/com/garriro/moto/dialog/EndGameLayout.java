/*
 * Fixed placement boxes for the EndGameDialog3 views, given in the 800 by 480 reference space that
 * layoutViews scales the root to and passed to ScreenScaler.applyBounds; the values match the
 * entries of the same name in EndGoldLayout.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class EndGameLayout {
	public static final WindowBounds persistentEffortsBounds = new WindowBounds(218, 72, 303, 55);
	public static final WindowBounds completeBounds = new WindowBounds(153, 75, 324, 152);
	public static final WindowBounds goldCoinBounds = new WindowBounds(101, 24, 350, 253);
	public static final WindowBounds goldCoinLayoutBounds = new WindowBounds(800, 52, 0, 295);
	public static final WindowBounds goBackBounds = new WindowBounds(135, 61, 88, 383);
	public static final WindowBounds restartBounds = new WindowBounds(135, 61, 333, 383);
	public static final WindowBounds nextBounds = new WindowBounds(135, 61, 578, 383);
	/**
	 * Spans the full 800 by 480 reference area.
	 */
	public static final WindowBounds flakeBounds = new WindowBounds(800, 480, 0, 0);
	public static final WindowBounds flakeGoldCoinBounds = new WindowBounds(800, 56, 0, 424);
	
}
