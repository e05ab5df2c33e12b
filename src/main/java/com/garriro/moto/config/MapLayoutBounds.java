/*
 * Keeps the WindowBounds constants for a tabbed layout with strips, content rows and footer
 * buttons; callers read the public static final fields directly, and each is created once when the
 * class is initialized.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class MapLayoutBounds {

    /**
     * bottomButtonLeft and bottomButtonRight differ only in the third value, 0 and 660.
     */
    public static final WindowBounds bottomButtonLeft = new WindowBounds(140, 50, 0, 430);

    public static final WindowBounds bottomButtonRight = new WindowBounds(140, 50, 660, 430);

    /**
     * tabA, tabB and tabC share 134, 55 and 25, and take third values 23, 164 and 307.
     */
    public static final WindowBounds tabA = new WindowBounds(134, 55, 23, 25);

    public static final WindowBounds tabB = new WindowBounds(134, 55, 164, 25);

    public static final WindowBounds tabC = new WindowBounds(134, 55, 307, 25);

    /**
     * The Short tabs copy tabA, tabB and tabC except for the second value, which drops from 55 to
     * 42.
     */
    public static final WindowBounds tabAShort = new WindowBounds(134, 42, 23, 25);

    public static final WindowBounds tabBShort = new WindowBounds(134, 42, 164, 25);

    public static final WindowBounds tabCShort = new WindowBounds(134, 42, 307, 25);

    /**
     * mainPanel, mainPanelAlt and mainPanelAlt2 hold identical values (800, 311, 0, 87) as three
     * separate objects.
     */
    public static final WindowBounds mainPanel = new WindowBounds(800, 311, 0, 87);

    public static final WindowBounds mainPanelAlt = new WindowBounds(800, 311, 0, 87);

    public static final WindowBounds mainPanelAlt2 = new WindowBounds(800, 311, 0, 87);

    public static final WindowBounds contentBox = new WindowBounds(601, 130, 100, 102);

    public static final WindowBounds contentRow = new WindowBounds(599, 41, 100, 232);

    public static final WindowBounds contentFooter = new WindowBounds(456, 68, 100, 273);

    public static final WindowBounds sideButton = new WindowBounds(146, 69, 555, 273);

    public static final WindowBounds footerMidA = new WindowBounds(184, 39, 239, 440);

    public static final WindowBounds footerMidB = new WindowBounds(135, 39, 455, 440);

    public static final WindowBounds iconA = new WindowBounds(27, 27, 209, 446);

    public static final WindowBounds iconB = new WindowBounds(32, 32, 421, 443);

    /**
     * topStrip and bottomStrip differ only in the fourth value, 66 and 397.
     */
    public static final WindowBounds topStrip = new WindowBounds(800, 21, 0, 66);

    public static final WindowBounds bottomStrip = new WindowBounds(800, 21, 0, 397);

    /**
     * tabAlt, tabB2 and tabC2 repeat tabA, tabB and tabC value for value, and the three fullCanvas
     * constants each repeat 800, 800, 0, 0.
     */
    public static final WindowBounds tabAlt = new WindowBounds(134, 55, 23, 25);

    public static final WindowBounds fullCanvas = new WindowBounds(800, 800, 0, 0);

    public static final WindowBounds tabB2 = new WindowBounds(134, 55, 164, 25);

    public static final WindowBounds fullCanvasAlt = new WindowBounds(800, 800, 0, 0);

    public static final WindowBounds tabC2 = new WindowBounds(134, 55, 307, 25);

    public static final WindowBounds fullCanvasAlt2 = new WindowBounds(800, 800, 0, 0);
}
