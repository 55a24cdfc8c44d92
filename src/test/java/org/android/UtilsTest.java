/*
 * Pins fixed inputs to expected outputs for Utils' static checks, math, date, time and text
 * helpers.
 */
package org.android;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class UtilsTest {
	@Test
	public void checksAndMath() {
		assertTrue(Utils.isEmpty(null) && Utils.isEmpty(""));
		assertFalse(Utils.isEmpty(" "));
		assertEquals(5f, Utils.calculateDistant(0, 3, 0, 4), 0f);
		assertTrue(Utils.isExistValueInArray(new ArrayList<>(List.of(7, 1000)), 1000));
		assertFalse(Utils.isExistValueInArray(new ArrayList<>(List.of(7)), 8));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.MD5(""));
		// These are 3+4+5 and 1 through 70000. The second sum, 2,450,035,000, exceeds
		// Integer.MAX_VALUE, so it catches an int overflow.
		assertEquals(12, Utils.getPriceMulti(5, 3));
		assertEquals(70000L * 70001 / 2, Utils.getPriceMulti(1, 70000));
	}

	@Test
	public void dates() {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("GMT+07:00"));
			Locale.setDefault(Locale.US);
			// With zone and locale fixed, 22:13:20 UTC plus seven hours reads 05:13:20.
			assertEquals("15/11/23 05:13:20", Utils.converTimeZoneShort(1700000000000L));
			assertEquals("15 Nov 2023 05:13:20", Utils.converTimeZone(1700000000000L));
		} finally {
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
		long day = 86400_000L, hour = 3600_000L, minute = 60_000L;
		// Total hours, then unpadded minutes; the spare 30 seconds keep the minute at 5 while time
		// passes.
		assertEquals("26:5", Utils.calcularTime(System.currentTimeMillis() + day + 2 * hour + 5 * minute + 30_000));
		assertArrayEquals(new int[]{1, 2, 3, 4}, Utils.calcularCountDown(day + 2 * hour + 3 * minute + 4_999));
	}

	@Test
	public void text() {
		assertEquals("09", Utils.formatInteger(9));
		assertEquals("10", Utils.formatInteger(10));
		assertEquals("abc...", Utils.getSubString("abcdefgh", 6));
		assertEquals("abcdef", Utils.getSubString("abcdef", 6));
		// The $ and \ in the value come out literally, unlike in a String.replaceAll replacement.
		assertEquals("A won $5\\", Utils.getMergeString("%1 won %2", "A", "$5\\"));
	}
}
