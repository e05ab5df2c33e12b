/*
 * Fixed WindowBounds boxes, each built as width, height, x, y, judging by the fields their
 * arguments derive from. Many are offsets from baseBox, a 96 by 139 box at the origin, computed
 * once during class initialisation.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class MainLayoutRects {
	public static final WindowBounds baseBox = new WindowBounds(96, 139, 0, 0);
	/**
	 * Width 96 - 30 = 66 at x 14; later edits to baseBox's fields do not move the boxes already
	 * derived from it.
	 */
	public static final WindowBounds topBox = new WindowBounds(baseBox.width - 30, 69, baseBox.x + 14, baseBox.y);
	public static final WindowBounds midBox = new WindowBounds(84, 24, baseBox.x + 5, baseBox.y + 77);
	public static final WindowBounds lowBox = new WindowBounds(baseBox.width, 27, baseBox.x, baseBox.y + 50);
	public static final WindowBounds bottomBox = new WindowBounds(baseBox.width - 7, 139, baseBox.x + 3, baseBox.y + 100 + 4);

	public static final WindowBounds bannerBox = new WindowBounds(520, 412, 0, 25);
	public static final WindowBounds headerBox = new WindowBounds(234, 48, bannerBox.x + 147, 0);
	/**
	 * y = 25 + 412 - 5 - 47 = 385, which puts the 47-high footer 5 above bannerBox's bottom edge.
	 */
	public static final WindowBounds footerBox = new WindowBounds(125, 47, bannerBox.x + 197, bannerBox.y + bannerBox.height - 5 - 47);
	public static final WindowBounds panelBox = new WindowBounds(520, 392, 0, 20);
	public static final WindowBounds labelBox = new WindowBounds(162, 43, 179, 0);
	public static final WindowBounds iconBox = new WindowBounds(125, 49, 197, 358);

	public static final WindowBounds leftBox = new WindowBounds(baseBox.width, baseBox.height, 48, 69);
	public static final WindowBounds rightBox = new WindowBounds(baseBox.width, baseBox.height, leftBox.x + 55, 69);

	public static final WindowBounds leftArrowBox = new WindowBounds(0, 0, baseBox.width + 14, 0);
	public static final WindowBounds rightArrowBox = new WindowBounds(0, 0, baseBox.width + 14, baseBox.height + 7);

}
