/*
 * Defines WindowBounds constants for a screen built from repeated rows of menu items, labels,
 * fields, tags, chips, cards, badges and thumbnails, plus header, footer and side panels. Every
 * field is public static final and created once when the class is initialized; there are no
 * methods, so callers read the constants directly. Many groups come in sets of four that keep
 * three values equal and advance the fourth by a fixed step, so a group is extended by adding one
 * more step.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class SettingsLayoutBounds {

    public static final WindowBounds screen = new WindowBounds(800, 480, 0, 0);

    public static final WindowBounds centerDialog = new WindowBounds(593, 301, 207, 150);

    /**
     * listItem1 to listItem4 keep 81, 38 and 263 and step the fourth value by 115: 117, 232, 347,
     * 462.
     */
    public static final WindowBounds listItem1 = new WindowBounds(81, 38, 263, 117);

    public static final WindowBounds listItem2 = new WindowBounds(81, 38, 263, 232);

    public static final WindowBounds listItem3 = new WindowBounds(81, 38, 263, 347);

    public static final WindowBounds listItem4 = new WindowBounds(81, 38, 263, 462);

    /**
     * menuItem1 to menuItem4 step the fourth value by 115, starting from 0: 0, 115, 230, 345.
     */
    public static final WindowBounds menuItem1 = new WindowBounds(287, 44, 0, 0);

    public static final WindowBounds menuItem2 = new WindowBounds(287, 44, 0, 115);

    public static final WindowBounds menuItem3 = new WindowBounds(287, 44, 0, 230);

    public static final WindowBounds menuItem4 = new WindowBounds(287, 44, 0, 345);

    /**
     * label1 to label4 step the fourth value by 73: 135, 208, 281, 354; labelBottom uses a third
     * value of 21 and a fourth of 465 instead.
     */
    public static final WindowBounds label1 = new WindowBounds(234, 21, 23, 135);

    public static final WindowBounds label2 = new WindowBounds(234, 21, 23, 208);

    public static final WindowBounds label3 = new WindowBounds(234, 21, 23, 281);

    public static final WindowBounds label4 = new WindowBounds(234, 21, 23, 354);

    public static final WindowBounds labelBottom = new WindowBounds(234, 21, 21, 465);

    /**
     * field1 to field4 also step the fourth value by 73, from 105 to 324, each 30 less than the
     * matching label's fourth value.
     */
    public static final WindowBounds field1 = new WindowBounds(235, 35, 23, 105);

    public static final WindowBounds field2 = new WindowBounds(245, 35, 23, 178);

    public static final WindowBounds field3 = new WindowBounds(235, 35, 23, 251);

    public static final WindowBounds field4 = new WindowBounds(235, 35, 23, 324);

    /**
     * headerA and headerB reuse the first three values of MapLayoutBounds.footerMidA and
     * footerMidB, with a fourth value of 10 instead of 440.
     */
    public static final WindowBounds headerA = new WindowBounds(184, 39, 239, 10);

    public static final WindowBounds headerB = new WindowBounds(135, 39, 455, 10);

    public static final WindowBounds headerCenter = new WindowBounds(140, 51, 218, 7);

    public static final WindowBounds titleBar = new WindowBounds(441, 38, 358, 16);

    /**
     * footerLeft and footerRight differ only in the third value, 10 and 710.
     */
    public static final WindowBounds footerLeft = new WindowBounds(82, 45, 10, 433);

    public static final WindowBounds footerRight = new WindowBounds(82, 45, 710, 433);

    public static final WindowBounds topBar = new WindowBounds(800, 96, 0, 0);

    public static final WindowBounds logo = new WindowBounds(202, 64, 20, 0);

    public static final WindowBounds sidePanelLarge = new WindowBounds(287, 209, 0, 114);

    public static final WindowBounds sidePanelTall = new WindowBounds(287, 367, 0, 65);

    /**
     * menuItemAlt1, menuItem5, menuItem6 and menuItem7 follow the same 115 step as menuItem1 to
     * menuItem4 but start at 114 instead of 0: 114, 229, 344, 459.
     */
    public static final WindowBounds menuItemAlt1 = new WindowBounds(287, 44, 0, 114);

    public static final WindowBounds menuItem5 = new WindowBounds(287, 44, 0, 229);

    public static final WindowBounds menuItem6 = new WindowBounds(287, 44, 0, 344);

    public static final WindowBounds menuItem7 = new WindowBounds(287, 44, 0, 459);

    /**
     * subLabel1 to subLabel4 use the same fourth values as listItem1 to listItem4: 117, 232, 347,
     * 462.
     */
    public static final WindowBounds subLabel1 = new WindowBounds(130, 22, 119, 117);

    public static final WindowBounds subLabel2 = new WindowBounds(130, 22, 119, 232);

    public static final WindowBounds subLabel3 = new WindowBounds(130, 22, 119, 347);

    public static final WindowBounds subLabel4 = new WindowBounds(130, 22, 119, 462);

    /**
     * rightPanel matches sidePanelLarge in 287, 209 and 114; only the third value moves, from 0 to
     * 263.
     */
    public static final WindowBounds rightPanel = new WindowBounds(287, 209, 263, 114);

    public static final WindowBounds bottomStrip = new WindowBounds(800, 50, 0, 430);

    public static final WindowBounds notice = new WindowBounds(570, 49, 115, 1);

    /**
     * tag1 to tag3 and chip1 share 98, 20 and 11, stepping the fourth value by 115 from 125 to
     * 470.
     */
    public static final WindowBounds tag1 = new WindowBounds(98, 20, 11, 125);

    public static final WindowBounds tag2 = new WindowBounds(98, 20, 11, 240);

    public static final WindowBounds tag3 = new WindowBounds(98, 20, 11, 355);

    public static final WindowBounds chip1 = new WindowBounds(98, 20, 11, 470);

    /**
     * chip2 to chip5 share 65, 22 and 119 with fourth values 117, 232, 347 and 462; chip6 to chip8
     * and card1 repeat that pattern at a third value of 185.
     */
    public static final WindowBounds chip2 = new WindowBounds(65, 22, 119, 117);

    public static final WindowBounds chip3 = new WindowBounds(65, 22, 119, 232);

    public static final WindowBounds chip4 = new WindowBounds(65, 22, 119, 347);

    public static final WindowBounds chip5 = new WindowBounds(65, 22, 119, 462);

    public static final WindowBounds chip6 = new WindowBounds(65, 22, 185, 117);

    public static final WindowBounds chip7 = new WindowBounds(65, 22, 185, 232);

    public static final WindowBounds chip8 = new WindowBounds(65, 22, 185, 347);

    public static final WindowBounds card1 = new WindowBounds(65, 22, 185, 462);

    /**
     * card2 to card4 and dot1 share 87, 38 and 343 and take the same 115-step fourth values, from
     * 117 to 462.
     */
    public static final WindowBounds card2 = new WindowBounds(87, 38, 343, 117);

    public static final WindowBounds card3 = new WindowBounds(87, 38, 343, 232);

    public static final WindowBounds card4 = new WindowBounds(87, 38, 343, 347);

    public static final WindowBounds dot1 = new WindowBounds(87, 38, 343, 462);

    /**
     * dot2, dot3 and dot3Alt share 23, 23 and 346, with fourth values 125, 239 and 354.
     */
    public static final WindowBounds dot2 = new WindowBounds(23, 23, 346, 125);

    public static final WindowBounds dot3 = new WindowBounds(23, 23, 346, 239);

    public static final WindowBounds dot3Alt = new WindowBounds(23, 23, 346, 354);

    /**
     * badge1 is built from the same four values as dot3Alt, as a separate object.
     */
    public static final WindowBounds badge1 = new WindowBounds(23, 23, 346, 354);

    /**
     * badge2 to badge4 and thumb1 share 27, 27 and 344, with fourth values 124, 238, 352 and 466,
     * a step of 114.
     */
    public static final WindowBounds badge2 = new WindowBounds(27, 27, 344, 124);

    public static final WindowBounds badge3 = new WindowBounds(27, 27, 344, 238);

    public static final WindowBounds badge4 = new WindowBounds(27, 27, 344, 352);

    public static final WindowBounds thumb1 = new WindowBounds(27, 27, 344, 466);

    /**
     * thumb2 to thumb4 and bottomButtonRight share 56 and 38 and step the fourth value by 115,
     * from 117 to 462.
     */
    public static final WindowBounds thumb2 = new WindowBounds(56, 38, 370, 117);

    public static final WindowBounds thumb3 = new WindowBounds(56, 38, 371, 232);

    public static final WindowBounds thumb4 = new WindowBounds(56, 38, 371, 347);

    public static final WindowBounds bottomButtonRight = new WindowBounds(56, 38, 371, 462);

    /**
     * Holds 140, 50, 660, 430, the same values as MapLayoutBounds.bottomButtonRight; the two
     * classes' constants are separate objects, so editing one leaves the other unchanged.
     */
    public static final WindowBounds bottomButtonLeft = new WindowBounds(140, 50, 660, 430);

    public static final WindowBounds footerMidA = new WindowBounds(140, 50, 0, 430);

    public static final WindowBounds footerMidB = new WindowBounds(184, 39, 239, 440);

    public static final WindowBounds iconA = new WindowBounds(135, 39, 455, 440);

    public static final WindowBounds iconB = new WindowBounds(27, 27, 209, 446);

    public static final WindowBounds noticeBottom = new WindowBounds(32, 32, 421, 443);

    /**
     * cornerIcon uses the same first three values as notice (570, 49, 115), with a fourth value of
     * 431 instead of 1.
     */
    public static final WindowBounds cornerIcon = new WindowBounds(570, 49, 115, 431);

    /**
     * dummy is the only constant here whose first two values are both 110.
     */
    public static final WindowBounds dummy = new WindowBounds(110, 110, 680, 133);
}
