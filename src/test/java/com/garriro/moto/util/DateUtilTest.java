/*
 * Checks DateUtil's day arithmetic in a zone with a spring clock change, and that
 * compareDateWithFormat returns exactly -1, 0 or 1 and rejects input that does not match the
 * pattern.
 */
package com.garriro.moto.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {
	/**
	 * One day as 86,400,000 fixed milliseconds, which the tests add and divide by as callers do.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;

	@Test
	public void monthCardDayArithmeticIsExactAcrossDaylightSaving() {
		TimeZone saved = TimeZone.getDefault();
		// This zone moves its clocks forward in March, so one local day in that month is shorter
		// than DAY.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			// As MonthCardData.getExpireTime: buy day plus the card's days.
			long buy = DateUtil.parseToMillis("2024-03-01", "yyyy-MM-dd");
			assertEquals("2024-03-30", DateUtil.formatMillis(buy + 29 * DAY, "yyyy-MM-dd"));
			// As GiftDetailDialog's days-left text, over the 10 March clock change.
			long left = DateUtil.parseToMillis("2024-03-30", "yyyy-MM-dd")
					- DateUtil.parseToMillis("2024-03-09", "yyyy-MM-dd");
			assertEquals(21, left / DAY);
		} finally {
			// The default zone is process-wide, so it is restored even on failure to keep other
			// tests out of New York time.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void comparisonIsExactlyMinusOneZeroOrOne() {
		assertEquals(-1, DateUtil.compareDateWithFormat("2024-01-01", "2025-06-30", "yyyy-MM-dd"));
		assertEquals(1, DateUtil.compareDateWithFormat("2025-06-30", "2024-01-01", "yyyy-MM-dd"));
		assertEquals(0, DateUtil.compareDateWithFormat("2024-01-01", "2024-01-01", "yyyy-MM-dd"));
		// The two values differ only by one minute in the time part, so the comparison must use
		// the whole pattern.
		assertEquals(1, DateUtil.compareDateWithFormat("2024-01-01 10:00", "2024-01-01 09:59",
				"yyyy-MM-dd HH:mm"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aDateNotInThePatternThrowsUnchecked() {
		// The input does not fit the pattern; the test expects an unchecked
		// IllegalArgumentException instead of the checked ParseException.
		DateUtil.compareDateWithFormat("01/02/2024", "2024-01-01", "yyyy-MM-dd");
	}
}
