/*
 * Holds design-space rectangles for the end screen, which EndGameDialog.layoutViews converts to
 * screen pixels through ScreenScaler.scaleView. fullScreenBounds passes the whole 800 by 480
 * design size with zero for its last two values. In each group of three (label images, digit rows,
 * buttons), the bounds differ only in their third value, so the items sit side by side.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class ViewBounds {
	public static final WindowBounds fullScreenBounds = new WindowBounds(
			800,
			480, 0, 0);
	
	public static final WindowBounds titleBounds = new WindowBounds(
			218,
			72, 303, 55);
	public static final WindowBounds trophyBounds  = new WindowBounds(
			153,
			75, 324, 152);
	public static final WindowBounds cupBounds = new WindowBounds(
			101,
			24, 350, 262);
	public static final WindowBounds leftRankingBounds = new WindowBounds(
			101,
			24, 155, 262);
	public static final WindowBounds rightRankingBounds = new WindowBounds(
			101,
			24, 546, 262);

	public static final WindowBounds bestRankingBounds  = new WindowBounds(
			186,
			28, 308, 298);
	public static final WindowBounds curRankingBounds  = new WindowBounds(
			186,
			28, 113, 298);
	public static final WindowBounds goldCoinBounds  = new WindowBounds(
			186,
			28, 505, 298);
	/**
	 * These two bounds are only 1 unit wide and 70 tall, and they differ in the third value (303
	 * and 498).
	 */
	public static final WindowBounds topLineBounds = new WindowBounds(
			1,
			70, 303, 257);
	public static final WindowBounds topRightLineBounds = new WindowBounds(
			1,
			70, 498, 257);

	/**
	 * The three button bounds share 135, 61 and 383, and differ only in 88, 333 and 578.
	 */
	public static final WindowBounds goBackBounds = new WindowBounds(
			135,
			61, 88, 383);
	public static final WindowBounds uploadBounds = new WindowBounds(
			135,
			61, 333, 383);
	public static final WindowBounds restartBounds = new WindowBounds(
			135,
			61, 578, 383);
}
