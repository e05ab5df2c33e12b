/*
 * Fixed android.graphics.Rect values, each built as left, top, right, bottom. The fields are
 * final, but a Rect's own fields are public, so a change made through any reference is seen by
 * every user of that constant.
 */
package com.garriro.moto.config;

import android.graphics.Rect;

public final class UiRects {
	/**
	 * 16 wide and 32 high at (400, 240); dialogButtonRect below it is 16 by 20.
	 */
	public static final Rect dialogFrameRect = new Rect(400, 240, 416, 272);
	public static final Rect dialogButtonRect = new Rect(400, 300, 416, 320);

	/**
	 * Like many entries here, right and bottom are 0, so width() and height() are negative, here
	 * -340 and -130.
	 */
	public static final Rect coinIconRect = new Rect(340, 130, 0, 0);
	public static final Rect speedIconRect = new Rect(503, 8, 0, 0);
	public static final Rect rocketIconRect = new Rect(500, 7, 0, 0);
	public static final Rect progressBarRect = new Rect(694, 65, 0, 0);
	public static final Rect carThumbRect = new Rect(9, 125, 28, 157);
	public static final Rect nitroRect = new Rect(146, 61, 0, 0);
	public static final Rect finishLineRect = new Rect(240, 435, 256, 467);

	/**
	 * pauseButtonRect and backButtonRect are both 19 by 32, and the second sits 46 pixels lower.
	 */
	public static final Rect pauseButtonRect = new Rect(154, 21, 173, 53);
	public static final Rect resumeButtonRect = new Rect(211, 18, 0, 0);
	public static final Rect backButtonRect = new Rect(154, 67, 173, 99);
	public static final Rect menuButtonRect = new Rect(211, 64, 0, 0);
	public static final Rect closeButtonRect = new Rect(659, 6, 0, 0);
	public static final Rect minimapRect = new Rect(4, 4, 0, 0);

	public static final Rect scoreRect = new Rect(588, 19, 0, 0);
	public static final Rect timerRect = new Rect(584, 20, 0, 0);
	public static final Rect lapRect = new Rect(745, 1, 0, 0);

	public static final Rect shopPanelRect = new Rect(634, 19, 660, 83);
	public static final Rect helpRect = new Rect(715, 29, 0, 0);
	public static final Rect leftArrowRect = new Rect(5, 375, 0, 0);
	public static final Rect startButtonRect = new Rect(587, 412, 0, 0);
	public static final Rect shareButtonRect = new Rect(631, 423, 0, 0);
	public static final Rect buyButtonRect = new Rect(472, 412, 0, 0);
	public static final Rect upgradeButtonRect = new Rect(517, 426, 0, 0);
	public static final Rect garageRect = new Rect(692, 357, 0, 0);
	public static final Rect settingsRect = new Rect(724, 391, 0, 0);

	/**
	 * yesRect, noRect and confirmRect share one 17 by 33 size.
	 */
	public static final Rect yesRect = new Rect(537, 445, 554, 478);
	public static final Rect noRect = new Rect(612, 440, 629, 473);
	public static final Rect confirmRect = new Rect(751, 408, 768, 441);
	public static final Rect titleRect = new Rect(260, 90, 0, 0);
	public static final Rect iconRect = new Rect(144, 112, 0, 0);
	/**
	 * Right and bottom are below left and top, so width() is -144 and height() is -62.
	 */
	public static final Rect logoRect = new Rect(244, 112, 100, 50);
	/**
	 * Spans 800 by 480 from the origin.
	 */
	public static final Rect fullScreenRect = new Rect(0, 0, 800, 480);
	public static final Rect speedometerRect = new Rect(569, 329, 0, 0);

	public static final Rect tachometerRect = new Rect(409, 357, 0, 0);
	public static final Rect gaugeRect = new Rect(536, 352, 0, 0);
	public static final Rect leftEdgeRect = new Rect(0, 191, 0, 0);
	public static final Rect rightEdgeRect = new Rect(672, 191, 0, 0);
	/**
	 * 128 by 128, inset 4 from the origin.
	 */
	public static final Rect previewRect = new Rect(4, 4, 132, 132);
	/**
	 * Equal left and right, and equal top and bottom, give zero width and height.
	 */
	public static final Rect paddingRect = new Rect(20, 10, 20, 10);
	public static final Rect priceRect = new Rect(598, 24, 0, 0);
	public static final Rect bannerRect = new Rect(800, 117, 0, 0);
	public static final Rect bonusRect = new Rect(279, 44, 310, 88);
	public static final Rect emptyRect = new Rect(0, 0, 0, 0);
	public static final Rect badgeRect = new Rect(56, 27, 75, 59);

	/**
	 * Its point (211, 31) is 25 left of and 7 above goldTextRect's top-left corner.
	 */
	public static final Rect sliderRect = new Rect(211, 31, 0, 0);
	/** Gold count over sliderRect, the gold background of the gold-mode HUD. */
	public static final Rect goldTextRect = new Rect(236, 38, 256, 70);
	public static final Rect avatarRect = new Rect(339, 93, 0, 0);
}
