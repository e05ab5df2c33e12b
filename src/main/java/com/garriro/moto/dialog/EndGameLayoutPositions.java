/*
 * Holds the fixed placement of each end-of-round view, handed to ScreenScaler.scaleView in
 * EndGameDialog4.layoutViews, which sizes the whole layout from 800 by 480.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class EndGameLayoutPositions {
	/**
	 * Rows repeat their values: the current and next award images, coin icons and texts differ
	 * only in the last argument, and the three buttons differ only in the third.
	 */
	public static final WindowBounds cupBounds = new WindowBounds(223, 179, 288, 3);
	public static final WindowBounds rankingBounds = new WindowBounds(202, 99, 300, 134);
	public static final WindowBounds persistentEffortsBounds = new WindowBounds(262, 72, 269, 55);
	public static final WindowBounds curRankingBounds = new WindowBounds(104, 23, 200, 252);
	public static final WindowBounds curTimeBounds = new WindowBounds(457, 37, 349, 244);
	public static final WindowBounds curAwardBounds = new WindowBounds(104, 23, 201, 287);
	public static final WindowBounds smallGoldCoinBounds = new WindowBounds(38, 38, 346, 279);
	public static final WindowBounds curAwardTextBounds = new WindowBounds(427, 32, 383, 279);
	public static final WindowBounds nextAwardBounds = new WindowBounds(104, 23, 201, 325);
	public static final WindowBounds smallNextAwardBounds = new WindowBounds(38, 38, 346, 318);
	public static final WindowBounds nextAwardTextBounds = new WindowBounds(427, 32, 383, 318);
	public static final WindowBounds nextGameBounds = new WindowBounds(65, 25, 516, 325);
	/**
	 * nextGameButtonBounds is also applied to the restart button on the last track.
	 */
	public static final WindowBounds goBackBounds = new WindowBounds(135, 61, 88, 383);
	public static final WindowBounds restartBounds = new WindowBounds(135, 61, 333, 383);
	public static final WindowBounds nextGameButtonBounds = new WindowBounds(135, 61, 578, 383);
}
