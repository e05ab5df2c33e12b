/*
 * Fixed rectangles for the gift screen, measured against an 800×480 reference that SCREEN_RECT
 * spans from 0,0. Read that way, each WindowBounds holds width, height, x, y. Four 351×204 panels
 * form a two-by-two grid. The right column repeats the left one with x raised by 370, and the
 * lower row starts at y 248 where the upper row starts at 27.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

/**
 * 礼包界面各区域的尺寸与位置（基于800*480）
 * <p>
 *
 * 消息框: 351*204
 */
public final class GiftLayout {
	public static final WindowBounds SCREEN_RECT = new WindowBounds(800, 480, 0, 0);

	public static final WindowBounds SQUARE_40_RECT = new WindowBounds(40, 40, 0, 0);

	/**
	 * Worked check: 42 + 351 = 393 and 412 + 351 = 763, so the columns are 19 apart and the right
	 * panel ends inside the 800 width. 27 + 204 = 231, which ends above the lower row at 248.
	 */
	public static final WindowBounds DIALOG_BG_RECT = new WindowBounds(351, 204, 42, 27);

	public static final WindowBounds TITLE_BAR_RECT = new WindowBounds(175, 33, 69, 31);

	public static final WindowBounds MESSAGE_RECT = new WindowBounds(154, 118, 44, 59);

	public static final WindowBounds CAR_IMAGE_RECT = new WindowBounds(150, 120, 206, 80);

	public static final WindowBounds BUTTON_LEFT_RECT = new WindowBounds(102, 44, 167, 180);

    /**
     * Each right-column constant is its left-column twin with x raised by 370 (for example
     * TITLE_BAR_RECT 69 becomes 439), so changing one panel's layout means changing both.
     */
    public static final WindowBounds DIALOG_BG_RECT_2 = new WindowBounds(351, 204, 412, 27);

	public static final WindowBounds TITLE_BAR_RECT_2 = new WindowBounds(175, 33, 439, 31);

    public static final WindowBounds MESSAGE_RECT_2 = new WindowBounds(154, 118, 414, 59);

    public static final WindowBounds CAR_IMAGE_RECT_2 = new WindowBounds(150, 120, 576, 80);

    public static final WindowBounds BUTTON_LEFT_RECT_2 = new WindowBounds(102, 44, 537, 180);

	public static final WindowBounds DIALOG_BG_RECT_3 = new WindowBounds(351, 204, 42, 248);

	public static final WindowBounds BUTTON_SMALL_RECT = new WindowBounds(123, 34, 69, 252);

	public static final WindowBounds ICON_RECT = new WindowBounds(152, 73, 49, 308);

	public static final WindowBounds CAR_IMAGE_RECT_3 = new WindowBounds(150, 120, 206, 294);

	public static final WindowBounds BUTTON_LEFT_RECT_3 = new WindowBounds(102, 44, 167, 402);


    public static final WindowBounds DIALOG_BG_RECT_4 = new WindowBounds(351, 204, 412, 248);

    public static final WindowBounds BUTTON_SMALL_RECT_2 = new WindowBounds(123, 34, 439, 252);

    public static final WindowBounds BUTTON_WIDE_RECT = new WindowBounds(170, 34, 576, 253);

    public static final WindowBounds BUTTON_WIDE_RECT_2 = new WindowBounds(170, 34, 225, 253);

    public static final WindowBounds ICON_RECT_2 = new WindowBounds(152, 73, 419, 308);

    public static final WindowBounds CAR_IMAGE_RECT_4 = new WindowBounds(150, 120, 576, 294);

    public static final WindowBounds BUTTON_LEFT_RECT_4 = new WindowBounds(102, 44, 537, 402);

}
