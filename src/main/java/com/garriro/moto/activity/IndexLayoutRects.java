/*
 * Fixed WindowBounds constants for placing the index screen's views, created once when the class
 * loads and shared; IndexTextUpdater places the service-number text with rectBottomBar.
 */
package com.garriro.moto.activity;

import com.garriro.moto.model.WindowBounds;

public final class IndexLayoutRects {
	public static final WindowBounds rectLogo = new WindowBounds(590, 172, 0, 0);
	public static final WindowBounds rectPlayButton = new WindowBounds(162, 52, 0, 396);
	public static final WindowBounds rectBottomBar = new WindowBounds(-2, 30, 20, 450);
	public static final WindowBounds rectHelpButton = new WindowBounds(162, 52, 0, 417);
	public static final WindowBounds rectSideTop = new WindowBounds(170, 57, 630, 143);
	public static final WindowBounds rectSideUpper = new WindowBounds(170, 61, 630, 200);
	public static final WindowBounds rectCenterPanel = new WindowBounds(287, 82, 281, 377);
	public static final WindowBounds rectSideLower = new WindowBounds(170, 61, 630, 260);
	public static final WindowBounds rectSideBottom = new WindowBounds(170, 61, 630, 23);
	public static final WindowBounds rectFullScreen = new WindowBounds(-2, -1, 0, 0);
	/**
	 * Built from the same four values as rectCenterPanel but a separate object, so the two compare
	 * equal only by value, never with ==.
	 */
	public static final WindowBounds rectCenterPanelAlt = new WindowBounds(287, 82, 281, 377);
	public static final WindowBounds rectSmallTop = new WindowBounds(170, 59, 630, 69);
}
