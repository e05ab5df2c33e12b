/*
 * Holds the design-unit rectangles that MonthCardDialog.applyLayout passes to the screen scaler,
 * all inside its 764 by 338 root. The right card's parts are the left ones shifted by 364 units;
 * for example, card2Rect's left of 388 is 24 + 364. The check box sits at the bottom and ends at
 * 293 + 40 = 333.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class MonthCardLayouts {
	// 控件位置，宽，高，左，上
	public static final WindowBounds closeRect = new WindowBounds(40, 40, 0, 0);// close
	public static final WindowBounds card1Rect = new WindowBounds(351, 204, 24, 73);// card1
	public static final WindowBounds card1TitleRect = new WindowBounds(123, 34, 51, 77);// title1
	public static final WindowBounds card1PicRect = new WindowBounds(152, 73, 31, 133);// pic1
	public static final WindowBounds card1ContentRect = new WindowBounds(150, 120, 188, 119);// content1
	/**
	 * The buy buttons end at 226 + 44 = 270, inside the card's vertical span of 73 to 277.
	 */
	public static final WindowBounds card1BuyRect = new WindowBounds(102, 44, 149, 226);// buy1
	public static final WindowBounds card2Rect = new WindowBounds(351, 204, 388, 73);// card2
	public static final WindowBounds card2TitleRect = new WindowBounds(123, 34, 415, 77);// title2
	public static final WindowBounds card2PicRect = new WindowBounds(152, 73, 395, 133);// pic2
	public static final WindowBounds card2ContentRect = new WindowBounds(150, 120, 552, 119);// content2
	public static final WindowBounds card2BuyRect = new WindowBounds(102, 44, 513, 226);// buy2
	public static final WindowBounds checkRect = new WindowBounds(200, 40, 24, 293);// check
}
