/*
 * Holds fixed, unscaled rectangles for the driver detail dialog; layoutViews passes each one, with
 * its view, to screenScaler.scaleView. The entries form a stat-label column, a before column, an
 * arrow column and an after column. A bottom row holds the three buttons, their captions and the
 * coin price.
 */
package com.garriro.moto.dialog;

import com.garriro.moto.model.WindowBounds;

public final class DialogLayoutBounds
{
	public static final WindowBounds DRIVER_NO = new WindowBounds(100, 30, 44, 3); 
	public static final WindowBounds TITLE = new WindowBounds(110, 30, 340, 3); 
	public static final WindowBounds HEAD_PIC = new WindowBounds(154, 161, 16, 74); 
	public static final WindowBounds LEVEL = new WindowBounds(120, 30, 33, 35);
	/**
	 * Stat rows step by 30 in the fourth value: 76, 106, 136, 166, 196. The before column below
	 * reuses those same values, so each number lines up with its label.
	 */
	public static final WindowBounds ROAD_BONUS = new WindowBounds(120, 30, 228, 76); 
	public static final WindowBounds REPAIR_COST = new WindowBounds(120, 30, 228, 106);
	public static final WindowBounds INTEGRAL = new WindowBounds(120, 30,228, 136);
	public static final WindowBounds ACCELERATE_TIME = new WindowBounds(120, 30, 228, 166); 
	public static final WindowBounds MISSILE_EFFICIENCY = new WindowBounds(120, 30, 228, 196);
	public static final WindowBounds ROAD_BONUS_BEFORE = new WindowBounds(80, 30, 338, 76);
	public static final WindowBounds REPAIR_COST_BEFORE = new WindowBounds(80, 30, 338, 106);
	public static final WindowBounds INTEGRAL_BEFORE = new WindowBounds(80, 30, 338, 136);
	public static final WindowBounds ACCELERATE_TIME_BEFORE = new WindowBounds(80, 30, 338, 166);
	public static final WindowBounds MISSILE_EFFICIENCY_BEFORE = new WindowBounds(80, 30, 338, 196);
	/**
	 * Arrow and after entries start their fourth value at 0 and step by 30, the same spacing as
	 * the stat rows. ARROW_1 is the 0 row and ARROW_5 the 120 row.
	 */
	public static final WindowBounds ARROW_5 = new WindowBounds(72, 25, 0, 120);
	public static final WindowBounds ARROW_4 = new WindowBounds(72, 25, 0, 90);
	public static final WindowBounds ARROW_3 = new WindowBounds(72, 25, 0, 60);
	public static final WindowBounds ARROW_2 = new WindowBounds(72, 25, 0, 30);
	public static final WindowBounds ARROW_1 = new WindowBounds(72, 25, 0, 0);
	public static final WindowBounds ROAD_BONUS_AFTER = new WindowBounds(80, 30, 82, 0); 
	public static final WindowBounds REPAIR_COST_AFTER = new WindowBounds(80, 30, 82, 30);
	public static final WindowBounds INTEGRAL_AFTER = new WindowBounds(80, 30, 82, 60); 
	public static final WindowBounds ACCELERATE_TIME_AFTER = new WindowBounds(80, 30,82, 90);
	public static final WindowBounds MISSILE_EFFICIENCY_AFTER = new WindowBounds(80, 30, 82, 120);
	/**
	 * The three buttons share 135 and 41 as their first two values and 269 as their fourth. The
	 * captions use 271, and the coin icon and price use 280 and 274.
	 */
	public static final WindowBounds UPGRADE_BUTTON = new WindowBounds(135, 41, 195, 269); 
	public static final WindowBounds UPGRADE_FULL_BUTTON = new WindowBounds(135, 41, 444, 269);
	public static final WindowBounds BACK_BUTTON = new WindowBounds(135, 41, 25, 269);
	public static final WindowBounds UPGRADE_TEXT = new WindowBounds(80, 30, 258, 271);
	public static final WindowBounds UPGRADE_FULL_TEXT = new WindowBounds(120, 30, 452, 271);
	public static final WindowBounds BACK_TEXT = new WindowBounds(80, 30, 55, 271);
	public static final WindowBounds FULL_LEVEL_IMAGE = new WindowBounds(302, 110, 298, 67);
	public static final WindowBounds INNER_LAYOUT = new WindowBounds(300, 300, 420, 76);
	public static final WindowBounds UPGRADE_COIN_IMAGE = new WindowBounds(18, 18, 200, 280);
	public static final WindowBounds COIN_NUM_TEXT = new WindowBounds(80, 30, 219, 274);
}
