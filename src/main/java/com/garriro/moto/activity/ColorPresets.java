/*
 * Exposes fixed WindowBounds values as public constants: a header, six slots and a footer. The
 * final modifier fixes only each reference, so writing x or y on one of these objects changes it
 * for every reader.
 */
package com.garriro.moto.activity;

import com.garriro.moto.model.WindowBounds;

/**
 * Fixed {@link WindowBounds} constants.
 */
public final class ColorPresets {

    public static final WindowBounds headerBounds =
            new WindowBounds(170, 71, 14, 48);

    /**
     * slot1 to slot3 differ only in their third value, which steps by 180: 54, 234, 414.
     */
    public static final WindowBounds slot1Bounds =
            new WindowBounds(222, 118, 54, 143);

    public static final WindowBounds slot2Bounds =
            new WindowBounds(222, 118, 234, 143);

    public static final WindowBounds slot3Bounds =
            new WindowBounds(222, 118, 414, 143);

    public static final WindowBounds slot4Bounds =
            new WindowBounds(222, 118, 174, 263);

    public static final WindowBounds slot5Bounds =
            new WindowBounds(222, 118, 534, 263);

    public static final WindowBounds slot6Bounds =
            new WindowBounds(222, 118, 354, 263);

    public static final WindowBounds footerBounds =
            new WindowBounds(140, 50, 0, 430);
}
