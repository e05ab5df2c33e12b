/*
 * Holds the fixed bounds of the customer service panel's children. The tel, msg and online bounds
 * differ only in their last value, which steps by 68 from 118 to 254.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class CustomerServiceLayout {
	public static final WindowBounds closeBounds = new WindowBounds(51, 38, 291, 7);
	public static final WindowBounds userIdBounds = new WindowBounds(300, 30, 73, 80);
	public static final WindowBounds telBounds = new WindowBounds(208, 47, 73, 118);
	public static final WindowBounds msgBounds = new WindowBounds(208, 47, 73, 186);
	public static final WindowBounds onlineBounds = new WindowBounds(208, 47, 73, 254);
}
