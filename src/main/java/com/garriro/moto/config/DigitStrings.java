package com.garriro.moto.config;

/**
 * Glyph names of the digit fonts, in the order of the cells in each font image: cell i draws
 * DIGITS[i]. All the digit fonts share this order.
 */
public class DigitStrings {
	public static final String[] DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
			":", ".", "/", "+", "-", "x" };
	/**
	 * Every alias is the same array object, so writing into one changes the order for every font.
	 */
	public static final String[] digits = DIGITS;
	public static final String[] DEFAULT = DIGITS;
	public static final String[] GOLD = DIGITS;
	public static final String[] plainStyle = DIGITS;
	public static final String[] goldStyle = DIGITS;
}
