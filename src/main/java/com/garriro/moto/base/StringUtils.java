package com.garriro.moto.base;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.util.Random;

/**
 * Null-safe string checks and the game's number, money and time formatters. Money of 10000 or
 * more is shown in units of ten thousand (万), keeping any fraction: 215000 gives "21.5万".
 */
public final class StringUtils {
	private static final String TEN_THOUSAND = "万";
	private static final String ID_CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
	private static final Random random = new Random();

	private StringUtils() {
	}

	public static boolean isEmpty(CharSequence s) {
		return s == null || s.length() == 0;
	}

	public static boolean isBlank(CharSequence s) {
		// trim drops every character up to the space, so control characters alone count as blank.
		return s == null || s.toString().trim().length() == 0;
	}

	/**
	 * True only for a non-empty string of digits, so "-1" and "1.5" are not numeric.
	 */
	public static boolean isNumeric(CharSequence s) {
		if (isEmpty(s)) {
			return false;
		}
		for (int i = 0; i < s.length(); i++) {
			// Character.isDigit also accepts digits from other scripts, for example full-width
			// ones.
			if (!Character.isDigit(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static <T extends CharSequence> T defaultIfEmpty(T s, T defaultValue) {
		return isEmpty(s) ? defaultValue : s;
	}

	public static <T extends CharSequence> T defaultIfBlank(T s, T defaultValue) {
		return isBlank(s) ? defaultValue : s;
	}

	public static <T extends CharSequence> T valueOrDefault(T s, T defaultValue) {
		return defaultIfEmpty(s, defaultValue);
	}

	public static <T extends CharSequence> T firstNonEmpty(T first, T second) {
		return defaultIfEmpty(first, second);
	}

	public static String nullToEmpty(String s) {
		return s == null ? "" : s;
	}

	public static String safeString(String s) {
		return nullToEmpty(s);
	}

	/**
	 * Server replies are compared after trimming; null becomes "".
	 */
	public static String normalize(String s) {
		return nullToEmpty(s).trim();
	}

	public static String formatText(String s) {
		return normalize(s);
	}

	/**
	 * Keeps only the digits, so the result can go to Long.parseLong; with no digit it is "0".
	 */
	public static String normalizeNumber(String s) {
		// Signs and decimal points are dropped as well, so "-12.5" becomes "125".
		String digits = nullToEmpty(s).replaceAll("[^0-9]", "");
		return digits.length() == 0 ? "0" : digits;
	}

	public static String encode(String s) {
		try {
			// UTF-8 is always supported, so the catch branch does not run in practice. A space
			// comes out as "+".
			return URLEncoder.encode(nullToEmpty(s), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return nullToEmpty(s);
		}
	}

	/**
	 * Splits text into one-character strings, the glyph names of the digit fonts; null gives none.
	 */
	public static String[] splitChars(String s) {
		String text = nullToEmpty(s);
		String[] chars = new String[text.length()];
		for (int i = 0; i < chars.length; i++) {
			chars[i] = text.substring(i, i + 1);
		}
		return chars;
	}

	public static String[] toCharStrings(String s) {
		return splitChars(s);
	}

	public static String[] split(String s) {
		return splitChars(s);
	}

	/**
	 * A random int from min to max, both included.
	 */
	public static int randomInt(int min, int max) {
		// The range is worked out in long, so max - min + 1 cannot overflow even for the full int
		// range. nextDouble stays below 1, so the result never passes max: (0, 2) gives 0, 1 or 2.
		return (int) (min + (long) (random.nextDouble() * ((long) max - min + 1)));
	}

	public static int randomInRange(int min, int max) {
		return randomInt(min, max);
	}

	public static String generateId(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// A length of 0 gives ""; a negative length makes the StringBuilder constructor throw.
			sb.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Rounds half up to the given number of decimals: ("12.35", 1) gives "12.4".
	 */
	public static String formatDecimal(String number, int scale) {
		try {
			// A null number is caught here and gives ""; text that is not a number comes back
			// unchanged.
			return new BigDecimal(number.trim()).setScale(scale, RoundingMode.HALF_UP).toPlainString();
		} catch (RuntimeException e) {
			return nullToEmpty(number);
		}
	}

	/**
	 * Race time in milliseconds as mm:ss.cc (hundredths): 83456 gives "01:23.45"; below 0 is 0.
	 */
	public static String formatTime(int millis) {
		int hundredths = Math.max(0, millis) / 10;
		// 83456 ms is 8345 hundredths: 8345 / 6000 = 1 minute, 8345 / 100 % 60 = 23 seconds, 8345
		// % 100 = 45. Minutes are not capped, so 100 minutes or more print three digits.
		return String.format("%02d:%02d.%02d", hundredths / 6000, hundredths / 100 % 60, hundredths % 100);
	}

	public static String format(int millis) {
		return formatTime(millis);
	}

	/**
	 * A countdown in milliseconds as HH:mm:ss; a negative time shows as 00:00:00.
	 */
	public static String formatDuration(long millis) {
		long seconds = Math.max(0L, millis) / 1000L;
		// 3725000 ms is 3725 s, which prints "01:02:05". Hours do not wrap at 24.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/**
	 * Values of 10000 or more are written in ten-thousands followed by unit.
	 */
	public static String formatNumber(long value, String unit) {
		if (value < 10000L) {
			return String.valueOf(value);
		}
		// Dividing by 10000 always ends, so it needs no rounding mode. toPlainString keeps 200000
		// as "20" and not "2E+1"; 215000 gives "21.5".
		return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(10000L)).stripTrailingZeros()
				.toPlainString() + unit;
	}

	public static String formatNumber(int value, String unit) {
		return formatNumber((long) value, unit);
	}

	public static String formatNumber(long value, Context context) {
		// Always counts in 万, whatever the context.
		return formatNumber(value, TEN_THOUSAND);
	}

	public static String formatPrice(long value, Context context) {
		return formatNumber(value, context);
	}

	public static String formatAmount(long value, Context context) {
		return formatNumber(value, context);
	}

	public static String formatPlayCount(int value, Context context) {
		return formatNumber(value, context);
	}

	public static String getDisplayText(int value, Context context) {
		return formatNumber(value, context);
	}

	public static String format(long value, Context context) {
		return formatNumber(value, context);
	}

	public static String format(Context context, int resId, Object... args) {
		return context.getString(resId, args);
	}
}
