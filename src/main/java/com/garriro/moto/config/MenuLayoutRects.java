/*
 * Fixed menu boxes derived from menuBase, a 96 by 139 box at the origin, each built as width,
 * height, x, y.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class MenuLayoutRects {
	public static final WindowBounds menuBase = new WindowBounds(96, 139, 0, 0);

	public static final WindowBounds menuTop = new WindowBounds(menuBase.width - 21, 74, menuBase.x + 14, menuBase.y + 2);
	public static final WindowBounds menuMid = new WindowBounds(menuBase.width, 30, menuBase.x, menuBase.y + 60);
	public static final WindowBounds menuBottom = new WindowBounds(menuBase.width - 7, 30, menuBase.x + 3, menuBase.y + 100 + 4);

	public static final WindowBounds menuLeft = new WindowBounds(menuBase.width, menuBase.height, 72, 55);
	/**
	 * x = 72 + 55 = 127, so the two 96-wide boxes overlap by 41.
	 */
	public static final WindowBounds menuRight = new WindowBounds(menuBase.width, menuBase.height, menuLeft.x + 55, 55);
	
	public static final WindowBounds menuLeftArrow = new WindowBounds(0, 0, menuBase.width + 44, 0);
	/**
	 * Both arrows sit at x 140; this one sits at y 139 + 11 = 150.
	 */
	public static final WindowBounds menuRightArrow = new WindowBounds(0, 0, menuBase.width + 44, menuBase.height + 11);
}
