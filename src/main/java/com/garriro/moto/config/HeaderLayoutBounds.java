/*
 * Holds fixed WindowBounds constants for header, bottom bar and loading-screen elements; every
 * field is public static final, so one instance per constant is shared by all readers.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class HeaderLayoutBounds {

    public static final WindowBounds bottomBarRight = new WindowBounds(251, 10, 529, 461);

    /**
     * Shares its third value, 529, with bottomBarRight; its fourth value sits 14 lower than that
     * one's 461.
     */
    public static final WindowBounds bottomBarRightUpper = new WindowBounds(97, 10, 529, 447);

    public static final WindowBounds topPanel = new WindowBounds(543, 189, 0, 0);

    public static final WindowBounds bottomPanel = new WindowBounds(280, 60, 25, 430);

    public static final WindowBounds smallButton = new WindowBounds(88, 28, 24, 394);

    /** Loading screen of the races (layout/loading). */
    public static final WindowBounds title = new WindowBounds(590, 172, 105, 40);
    public static final WindowBounds loadingIcon = new WindowBounds(40, 40, 380, 330);
    public static final WindowBounds progressBar = new WindowBounds(600, 20, 100, 400);
}
