/*
 * Holds three shared WindowBounds instances built once in the static initializer; each set of four
 * numbers is passed straight to the WindowBounds constructor.
 */
package com.garriro.moto.activity;

import com.garriro.moto.model.WindowBounds;

public final class ButtonLayouts {
    public static final WindowBounds primaryRect;
    public static final WindowBounds secondaryRect;
    public static final WindowBounds tertiaryRect;

    static {
        primaryRect = new WindowBounds(174, 64, 14, 48);
        secondaryRect = new WindowBounds(732, 330, 68, 103);
        tertiaryRect = new WindowBounds(140, 50, 0, 430);
    }
}
