/*
 * Holds fixed WindowBounds constants for dialog elements as shared static instances. The two prop
 * bounds have the same first two values and differ only in the third.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class DialogBounds {

	public static final WindowBounds titleBounds = new WindowBounds(0x1f5, 0x31, 0, 0);
	public static final WindowBounds coinIconBounds = new WindowBounds(0x2f, 0x2f, 0x190, 0);
	public static final WindowBounds coinButtonBounds = new WindowBounds(0x2f, 0x2f, 5, 0);
	public static final WindowBounds smallPropBounds = new WindowBounds(0x93, 0x3d, 8, 6);
	public static final WindowBounds largePropBounds = new WindowBounds(0x93, 0x3d, 0x128, 6);
}
