/*
 * Holds the fixed bounds of a shop item's diamond image, count text and buy label; the last two
 * differ only in their final value.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class DiamondItemLayout {
	public static final WindowBounds diamondImageBounds = new WindowBounds(66, 69, 15, 0);
	public static final WindowBounds diamondNumBounds = new WindowBounds(96, 30, 0, 70);
	public static final WindowBounds buyButtonBounds = new WindowBounds(96, 30, 0, 102);
}
