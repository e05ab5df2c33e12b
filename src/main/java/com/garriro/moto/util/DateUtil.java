package com.garriro.moto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Current dates as text in the device's time zone, and day arithmetic on date texts. Texts are
 * turned into milliseconds and back as UTC, so adding whole days never trips over a
 * daylight-saving change.
 */
public class DateUtil {
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	public static String formatDate(Date date, String pattern) {
		// A new formatter per call, since SimpleDateFormat is not thread-safe. Locale.US keeps the
		// digits ASCII whatever the device locale, and the zone is the device default.
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	public static String getCurrentDate() {
		return formatDate(new Date(), "yyyy-MM-dd");
	}

	/** Today as yyyyMMdd, the form kept in the sign-in history. */
	public static String getCurrentDateCompact() {
		return formatDate(new Date(), "yyyyMMdd");
	}

	public static String getCurrentDateTime() {
		return formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String getCurrentDateTimeNoSeconds() {
		return formatDate(new Date(), "yyyy-MM-dd HH:mm");
	}

	/**
	 * Reads a date text; one that does not match the pattern throws IllegalArgumentException.
	 */
	public static long parseToMillis(String text, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		// UTC for both parse and format: a parsed day plus 86400000 ms always formats as the next
		// day, with no daylight-saving hour gained or lost.
		format.setTimeZone(UTC);
		try {
			// parse reads only a leading match, so trailing text is ignored. It is lenient by
			// default, so month 13 rolls into the next year.
			return format.parse(text).getTime();
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a " + pattern + " date: " + text, e);
		}
	}

	public static String formatMillis(long millis, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setTimeZone(UTC);
		return format.format(new Date(millis));
	}

	/**
	 * -1, 0 or 1 as the first date is before, on or after the second.
	 */
	public static int compareDateWithFormat(String first, String second, String pattern) {
		// Both texts must use the same pattern; if either fails to parse, this throws
		// IllegalArgumentException.
		return Long.signum(parseToMillis(first, pattern) - parseToMillis(second, pattern));
	}
}
