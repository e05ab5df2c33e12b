/*
 * Fixed WindowBounds constants for placing views on the help screen; each is created once when the
 * class loads and is then shared.
 */
package com.garriro.moto.activity;

import com.garriro.moto.model.WindowBounds;

public final class HelpLayoutRects {
	public static final WindowBounds helpCloseRect = new WindowBounds(180, 66, 15, 49);
	public static final WindowBounds helpPanelRect = new WindowBounds(713, 205, 35, 145);
	public static final WindowBounds helpIconRect = new WindowBounds(140, 50, 0, 430);
}
