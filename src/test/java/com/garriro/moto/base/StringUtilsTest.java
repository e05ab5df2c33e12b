/*
 * Checks the string helpers behind race timers, countdowns, money texts, input parsing and random
 * ids. The inputs sit at the edges: negative times, empty and null strings, inputs that need
 * rounding, and a random range ending at Integer.MAX_VALUE.
 */
package com.garriro.moto.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garriro.moto.config.DigitStrings;

import java.util.Arrays;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void raceTimeIsMinutesSecondsHundredthsAndDrawsWithTheDigitFont() {
		// 83456 ms is 1 min 23.456 s; the hundredths show 45, so the third decimal is dropped, not
		// rounded.
		assertEquals("01:23.45", StringUtils.formatTime(83456));
		assertEquals("10:00.00", StringUtils.formatTime(600000));
		// A negative time clamps to zero rather than showing a minus sign.
		assertEquals("00:00.00", StringUtils.formatTime(-40));
		// The Gold HUD starts from the 40 s base time.
		assertEquals("00:40.00", StringUtils.format(40000));
		String[] glyphs = StringUtils.splitChars(StringUtils.formatTime(83456));
		assertArrayEquals(new String[] { "0", "1", ":", "2", "3", ".", "4", "5" }, glyphs);
		for (String g : glyphs) {
			// Every character of a formatted time must be a glyph of the digit font, so the HUD
			// can draw it.
			assertTrue(g, Arrays.asList(DigitStrings.DIGITS).contains(g));
		}
		// The digit font image has 16 cells.
		assertTrue(DigitStrings.DIGITS.length <= 16);
	}

	@Test
	public void countdownIsHoursMinutesSecondsAndStopsAtZero() {
		assertEquals("05:00:00", StringUtils.formatDuration(5 * 3600 * 1000L));
		// 3661999 ms is 1 h 1 min 1.999 s; the seconds are truncated, giving 01:01:01.
		assertEquals("01:01:01", StringUtils.formatDuration(3661999L));
		assertEquals("00:00:00", StringUtils.formatDuration(-1L));
	}

	@Test
	public void moneyOfTenThousandOrMoreIsShownInTenThousands() {
		// 90000 becomes 9 with the ten-thousands suffix, and 215000 with "w" keeps one decimal,
		// 21.5. 9999 is below the threshold and stays plain.
		assertEquals("9万", StringUtils.formatPrice(3 * 30000L, null));
		assertEquals("200万", StringUtils.formatAmount(2000000L, null));
		assertEquals("21.5w", StringUtils.formatNumber(215000, "w"));
		assertEquals("9999", StringUtils.formatPlayCount(9999, null));
	}

	@Test
	public void quantityAndAmountTextsParseSafely() {
		assertEquals("12", StringUtils.normalizeNumber(" x12 "));
		assertEquals("0", StringUtils.normalizeNumber(""));
		assertTrue(StringUtils.isNumeric("120"));
		assertFalse(StringUtils.isNumeric("-1"));
		assertFalse(StringUtils.isNumeric(""));
		assertFalse(StringUtils.isNumeric(null));
		assertEquals("0", StringUtils.defaultIfEmpty("", "0"));
		assertEquals("0", StringUtils.defaultIfBlank("  ", "0"));
		assertEquals("ok", StringUtils.normalize(" ok\r\n"));
		// Rounds to the given places: 12.35 goes up to 12.4, and 12.3456 goes down to 12.3.
		assertEquals("12.4", StringUtils.formatDecimal("12.35", 1));
		assertEquals("12.3", StringUtils.formatDecimal("12.3456", 1));
		// UserConfig stores encode(userId) and reads it back as is: a generated id must not change.
		assertEquals("1234567890", StringUtils.encode("1234567890"));
	}

	@Test
	public void randomIntCoversBothEndsWithoutOverflow() {
		boolean low = false, high = false;
		for (int i = 0; i < 2000; i++) {
			int r = StringUtils.randomInt(1, 3);
			assertTrue(r >= 1 && r <= 3);
			low |= r == 1;
			high |= r == 3;
			// A range that reaches Integer.MAX_VALUE must still give results no lower than its
			// lower bound.
			assertTrue(StringUtils.randomInt(1073741824, Integer.MAX_VALUE) >= 1073741824);
		}
		// With 2000 draws from three values, missing an end is practically impossible, so this
		// shows both bounds are inclusive.
		assertTrue(low && high);
		assertEquals(9, StringUtils.generateId(9).length());
	}
}
