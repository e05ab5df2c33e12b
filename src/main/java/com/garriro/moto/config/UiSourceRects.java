/*
 * Pairs each source Rect with a destination RectF, and every Dst here has the same width and
 * height as its Src. Every Src starts at the origin, and every Dst sets a position. Many entries
 * repeat the same numbers but are separate objects, so changing one leaves its twins alone.
 */
package com.garriro.moto.config;

import android.graphics.Rect;
import android.graphics.RectF;

public final class UiSourceRects {
	/**
	 * Example: 503 - 301 = 202 and 233 - 134 = 99, matching carCardSrc.
	 */
	public static final Rect carCardSrc = new Rect(0, 0, 202, 99);
	public static final RectF carCardDst = new RectF(301f, 134f, 503f, 233f);

	/**
	 * carCard2 through carCard9 repeat carCard's numbers exactly, for source and destination
	 * alike.
	 */
	public static final Rect carCard2Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard2Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard3Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard3Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard4Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard4Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard5Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard5Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard6Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard6Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard7Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard7Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard8Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard8Dst = new RectF(301f, 134f, 503f, 233f);

	public static final Rect carCard9Src = new Rect(0, 0, 202, 99);
	public static final RectF carCard9Dst = new RectF(301f, 134f, 503f, 233f);
	
	public static final Rect backgroundSrc = new Rect(0, 0, 800, 480);
	public static final RectF backgroundDst = new RectF(0f, 0f, 800f, 480f);

	public static final Rect fullScreenSrc = new Rect(0, 0, 800, 480);
	public static final RectF fullScreenDst = new RectF(0f, 0f, 800f, 480f);

	public static final Rect panelSrc = new Rect(0, 0, 223, 179);
	public static final RectF panelDst = new RectF(289f, 3f, 512f, 182f);

	/**
	 * Four 19 by 28 coin icons on one row from y 298 to 326, at x 133, 328, 589 and 195.
	 */
	public static final Rect coinIconSrc = new Rect(0, 0, 19, 28);
	public static final RectF coinIconDst = new RectF(133f, 298f, 152f, 326f);

	public static final Rect coinIcon2Src = new Rect(0, 0, 19, 28);
	public static final RectF coinIcon2Dst = new RectF(328f, 298f, 347f, 326f);

	public static final Rect coinIcon3Src = new Rect(0, 0, 19, 28);
	public static final RectF coinIcon3Dst = new RectF(589f, 298f, 608f, 326f);

	public static final Rect coinIcon4Src = new Rect(0, 0, 19, 28);
	public static final RectF coinIcon4Dst = new RectF(195f, 298f, 214f, 326f);

	/**
	 * wideButton2Src has no Dst of its own and sits between wideButtonSrc and its Dst; all five
	 * button sources are 135 by 61.
	 */
	public static final Rect wideButtonSrc = new Rect(0, 0, 135, 61);
	public static final Rect wideButton2Src = new Rect(0, 0, 135, 61);
	public static final RectF wideButtonDst = new RectF(88f, 383f, 223f, 444f);

	public static final Rect wideButton3Src = new Rect(0, 0, 135, 61);
	public static final RectF wideButton3Dst = new RectF(578f, 383f, 713f, 444f);

	public static final Rect wideButton4Src = new Rect(0, 0, 135, 61);
	public static final RectF wideButton4Dst = new RectF(333f, 383f, 468f, 444f);

	public static final Rect wideButton5Src = new Rect(0, 0, 135, 61);
	/**
	 * Same place as wideButton4Dst, x 333 to 468 and y 383 to 444.
	 */
	public static final RectF wideButton5Dst = new RectF(333f, 383f, 468f, 444f);

	public static final Rect tabSrc = new Rect(0, 0, 275, 134);
	public static final RectF tabDst = new RectF(533f, 0f, 808f, 134f);

	/**
	 * tab2 to tab4 are 102 by 25 boxes on one row, y 262 to 287, at x 155, 350 and 546, which are
	 * 195 and 196 apart.
	 */
	public static final Rect tab2Src = new Rect(0, 0, 102, 25);
	public static final RectF tab2Dst = new RectF(155f, 262f, 257f, 287f);

	public static final Rect tab3Src = new Rect(0, 0, 102, 25);
	public static final RectF tab3Dst = new RectF(350f, 262f, 452f, 287f);

	public static final Rect tab4Src = new Rect(0, 0, 102, 25);
	public static final RectF tab4Dst = new RectF(546f, 262f, 648f, 287f);

	/**
	 * Same 19 by 28 size as the coin icons.
	 */
	public static final Rect tab5Src = new Rect(0, 0, 19, 28);
	public static final RectF tab5Dst = new RectF(400f, 295f, 419f, 323f);

	/**
	 * One pixel narrower and one shorter than tab3, at the same x 350 but 9 higher.
	 */
	public static final Rect tab6Src = new Rect(0, 0, 101, 24);
	public static final RectF tab6Dst = new RectF(350f, 253f, 451f, 277f);

	public static final Rect tab7Src = new Rect(0, 0, 157, 82);
	public static final RectF tab7Dst = new RectF(324f, 152f, 481f, 234f);

	public static final Rect tab8Src = new Rect(0, 0, 218, 72);
	public static final RectF tab8Dst = new RectF(303f, 55f, 521f, 127f);
}
