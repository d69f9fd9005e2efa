/*
 * Checks DateUtil against dates worked out with java.time in the Asia/Seoul zone. It covers shifts
 * of today and of a given date, including month ends, a leap day and a year end.
 */
package inno4.core.utils.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class DateUtilTest {

	private static LocalDate seoulToday() {
		return LocalDate.now(ZoneId.of("Asia/Seoul"));
	}

	@Test
	public void formatsNowInSeoul() {
		// The default format has two spaces between the date part and the time part.
		assertTrue(DateUtil.getTodayDateTime().matches("\\d{4}-\\d{2}-\\d{2}  \\d{2}:\\d{2}:\\d{2}"));
		assertEquals(seoulToday().format(DateTimeFormatter.ofPattern("yyyyMMdd")), DateUtil.getTodayDateTime("yyyyMMdd"));
	}

	@Test
	public void movesTodayByDays() {
		// Without a pattern the result is yyyy-MM-dd, the same form as LocalDate.toString.
		assertEquals(seoulToday().minusDays(3).toString(), DateUtil.getTodayMinusDate(3));
		assertEquals(seoulToday().plusDays(40).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), DateUtil.getTodayPlusDate(40, "yyyy/MM/dd"));
	}

	@Test
	public void movesAGivenDateAcrossMonthsAndLeapDays() {
		// 2024 is a leap year, so one day before 1 March is 29 February. 2023 is not, so one day
		// after 28 February is 1 March.
		assertEquals("2024-02-29", DateUtil.getParseMinusDate("2024-03-01", 1));
		assertEquals("2023-03-01", DateUtil.getParsePlusDate("2023-02-28", 1));
		assertEquals("20250101", DateUtil.getParsePlusDate("20241231", 1, "yyyyMMdd"));
		assertEquals("20241130", DateUtil.getParseMinusDate("20241201", 1, "yyyyMMdd"));
	}
}
