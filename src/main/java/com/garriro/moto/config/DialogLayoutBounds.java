/*
 * Groups five shared WindowBounds constants for a dialog layout, each built once when the class is
 * first initialized and read directly by callers.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class DialogLayoutBounds {

    public static final WindowBounds dialogMain = new WindowBounds(520, 250, 195, 137);

    public static final WindowBounds fullContent = new WindowBounds(800, 389, 0, 45);

    /**
     * Built from the same four values as fullContent, but as a separate object.
     */
    public static final WindowBounds fullContentAlt = new WindowBounds(800, 389, 0, 45);

    public static final WindowBounds smallTag = new WindowBounds(63, 28, 353, 83);

    public static final WindowBounds actionButton = new WindowBounds(122, 38, 548, 336);
}
