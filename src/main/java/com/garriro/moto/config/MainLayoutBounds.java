/*
 * Collects fixed WindowBounds constants for one screen's background, buttons, images and text; the
 * class has no methods, so callers read the public static final fields directly, and each constant
 * is created once at class initialization. Several groups come in plain, _GOLD and _TOURNAMENT
 * forms that share a name stem but carry their own numbers.
 */
package com.garriro.moto.config;

import com.garriro.moto.model.WindowBounds;

public final class MainLayoutBounds {

    public static final WindowBounds BG_VIEW = new WindowBounds(800, 480, 0, 0);

    /**
     * GO_BACK_BUTTON, RESTART_BUTTON and NEXT_GAME_BUTTON share the values 135, 61 and 383; only
     * the third value differs, at 88, 333 and 578, a step of 245.
     */
    public static final WindowBounds GO_BACK_BUTTON = new WindowBounds(135, 61, 88, 383);

    public static final WindowBounds NEXT_GAME_BUTTON = new WindowBounds(135, 61, 578, 383);

    public static final WindowBounds RESTART_BUTTON = new WindowBounds(135, 61, 333, 383);

    /**
     * Built from exactly the same four values as RESTART_BUTTON, yet a distinct object, so editing
     * one of the two declarations does not move the other.
     */
    public static final WindowBounds UPLOAD_BUTTON = new WindowBounds(135, 61, 333, 383);

    public static final WindowBounds RANKING_IMAGE = new WindowBounds(202, 99, 300, 134);

    public static final WindowBounds CUP_IMAGE = new WindowBounds(223, 179, 288, 3);

    public static final WindowBounds GOLD_COIN_IMAGE_GOLD = new WindowBounds(94, 22, 54, 323);

    /**
     * The _TOURNAMENT coin and ranking images all use 101, 24 and a fourth value of 262, differing
     * only in their third value: 155, 350 and 546.
     */
    public static final WindowBounds GOLD_COIN_IMAGE_TOURNAMENT = new WindowBounds(101, 24, 546, 262);

    public static final WindowBounds GOLD_COIN_IMAGE = new WindowBounds(101, 24, 350, 253);

    public static final WindowBounds CUR_RANKING_IMAGE = new WindowBounds(104, 23, 200, 252);

    public static final WindowBounds CUR_RANKING_IMAGE_TOURNAMENT = new WindowBounds(101, 24, 350, 262);

    public static final WindowBounds BEST_RANKING_IMAGE = new WindowBounds(93, 22, 55, 247);

    public static final WindowBounds BEST_RANKING_IMAGE_TOURNAMENT = new WindowBounds(101, 24, 155, 262);

    public static final WindowBounds GOLD_COIN_LAYOUT_GOLD = new WindowBounds(134, 25, 166, 323);

    /**
     * GOLD_COIN_LAYOUT_TOURNAMENT, CUR_RANKING_LAYOUT_TOURNAMENT and
     * BEST_RANKING_LAYOUT_TOURNAMENT share 186, 28 and 298, with third values 505, 308 and 113.
     */
    public static final WindowBounds GOLD_COIN_LAYOUT_TOURNAMENT = new WindowBounds(186, 28, 505, 298);

    public static final WindowBounds GOLD_COIN_LAYOUT = new WindowBounds(800, 52, 0, 295);

    public static final WindowBounds CUR_RANKING_LAYOUT = new WindowBounds(457, 37, 349, 244);

    public static final WindowBounds CUR_RANKING_LAYOUT_TOURNAMENT = new WindowBounds(186, 28, 308, 298);

    /**
     * Has the same first three values as GOLD_COIN_LAYOUT_GOLD (134, 25, 166); the fourth value is
     * 247 here against 323 there.
     */
    public static final WindowBounds BEST_RANKING_LAYOUT = new WindowBounds(134, 25, 166, 247);

    public static final WindowBounds BEST_RANKING_LAYOUT_TOURNAMENT = new WindowBounds(186, 28, 113, 298);

    /**
     * BG_LINE_1 and BG_LINE_2 differ only in the third value, 303 and 498.
     */
    public static final WindowBounds BG_LINE_1 = new WindowBounds(1, 70, 303, 257);

    public static final WindowBounds BG_LINE_2 = new WindowBounds(1, 70, 498, 257);

    public static final WindowBounds PERSISTENT_EFFORTS_IMAGE = new WindowBounds(262, 72, 269, 55);

    public static final WindowBounds GREAT_IMAGE = new WindowBounds(218, 72, 303, 55);

    public static final WindowBounds FLAKE_GOLD_COIN_IMAGE = new WindowBounds(800, 56, 0, 424);

    public static final WindowBounds COMPLETE_IMAGE = new WindowBounds(153, 75, 324, 152);

    /**
     * CUR_AWARD_IMAGE and NEXT_AWARD_IMAGE share 104, 23 and 201; their fourth values, 287 and
     * 325, are 38 apart.
     */
    public static final WindowBounds CUR_AWARD_IMAGE = new WindowBounds(104, 23, 201, 287);

    public static final WindowBounds SMALL_GOLD_COIN_IMAGE = new WindowBounds(38, 38, 346, 279);

    public static final WindowBounds NEXT_AWARD_IMAGE = new WindowBounds(104, 23, 201, 325);

    public static final WindowBounds SMALL_NEXT_AWARD_IMAGE = new WindowBounds(38, 38, 346, 318);

    /**
     * CUR_AWARD_TEXT and NEXT_AWARD_TEXT reuse the fourth values of SMALL_GOLD_COIN_IMAGE and
     * SMALL_NEXT_AWARD_IMAGE, 279 and 318, so those pairs line up on the same value.
     */
    public static final WindowBounds CUR_AWARD_TEXT = new WindowBounds(427, 32, 383, 279);

    public static final WindowBounds NEXT_AWARD_TEXT = new WindowBounds(427, 32, 383, 318);

    public static final WindowBounds NEXT_GAME_IMAGE = new WindowBounds(65, 25, 516, 325);
}
