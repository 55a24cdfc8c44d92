/*
 * Stateless static helpers: string checks, truncation and placeholder merging, point distance, MD5
 * hex digests, date formatting in the default time zone, and splitting millisecond durations into
 * days, hours, minutes and seconds with shared constants.
 */
package org.android;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class Utils {
	public static boolean isEmpty(String sVal) {
		// Whitespace-only strings are not empty here; only null or length zero are.
		if (sVal == null || sVal.length() <= 0 ) {
			return true;
		}
		return false;
	}

	/**
	 * calculate distant
	 */
	public static float calculateDistant(float x0, float x1, float y0, float y1) {
		// Argument order is both x values first, then both y values: (0, 3, 0, 4) gives 5.
		return (float) Math.sqrt(Math.pow(x0 - x1, 2) + Math.pow(y0 - y1, 2));
	}
	 /**
	  * judge an object value is exist in ArrayList or not
	  */
    public static boolean isExistValueInArray(ArrayList<Integer> mList, int pObject) {
		for (Integer ob: mList) {
			// ob is unboxed, so values are compared, not references; a null element throws
			// NullPointerException.
			if (ob == pObject) {
				return true;
			}
		}
		return false;
	}

    /**
     * generate MD5
     * @param content
     * @return
     */
	public static String MD5(String content) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] array = md.digest(content.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < array.length; ++i) {
				// OR-ing with 0x100 forces three hex digits so substring(1, 3) keeps a leading
				// zero: byte 0x0A becomes "10a", then "0a".
				sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}
	
	/**
	 * format time (XX/XX/XX HH:mm:SS)
	 * @param timezoneAlteredTime
	 * @return
	 */
	public static String converTimeZoneShort(Long timezoneAlteredTime) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(timezoneAlteredTime);

		DateFormat formatter = new SimpleDateFormat("dd/MM/yy HH:mm:ss");
		formatter.setCalendar(calendar);
		// Output uses the calendar's zone, which is the device default.
		formatter.setTimeZone(calendar.getTimeZone());
		return formatter.format(calendar.getTime());
	}
	
	public static String converTimeZone(Long timezoneAlteredTime) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeInMillis(timezoneAlteredTime);

		DateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
		formatter.setCalendar(calendar);
		formatter.setTimeZone(calendar.getTimeZone());
		return formatter.format(calendar.getTime());
	}
	
    /**
     * A day is 86,400,000 ms, which still fits in an int.
     */
    private static final int MILLISECONDS_IN_DAY     = 24 * 60 * 60 * 1000;
    private static final int MILLISECONDS_IN_HOUR    = 60 * 60 * 1000;
    private static final int MILLISECONDS_IN_MINUTES = 60 * 1000;
	public static String calcularTime(Long timeCurrent) {
		// The argument is a target time; a past target makes the difference negative, and Java's
		// remainder then yields negative parts.
		long mTimeCurr = timeCurrent - System.currentTimeMillis();
		int days = (int) (mTimeCurr / MILLISECONDS_IN_DAY);
        int hours = (int) ((mTimeCurr % MILLISECONDS_IN_DAY) / MILLISECONDS_IN_HOUR);
        int minutes = (int) (((mTimeCurr % MILLISECONDS_IN_DAY) % MILLISECONDS_IN_HOUR) / MILLISECONDS_IN_MINUTES);
		// Days fold into hours and minutes are not padded: 1 day, 1 hour, 1 minute gives "25:1".
		return (days * 24 + hours) + ":" + minutes;
	}

	/**
	 * get information count down ex : days, hours, minute, second
	 * @param timeCurrent
	 * @return
	 */
	public static int[] calcularCountDown(Long timeCurrent) {
		// Takes a duration, not a timestamp: 90,061,000 ms gives days 1, hour 1, mins 1, secs 1.
		int days = (int) ((timeCurrent - timeCurrent % MILLISECONDS_IN_DAY) / MILLISECONDS_IN_DAY);
		int hour = (int) (timeCurrent % MILLISECONDS_IN_DAY);
		hour = (hour - hour % MILLISECONDS_IN_HOUR) / MILLISECONDS_IN_HOUR;
		int mins = (int) (timeCurrent % MILLISECONDS_IN_DAY % MILLISECONDS_IN_HOUR);
		mins = (mins - mins % MILLISECONDS_IN_MINUTES) / MILLISECONDS_IN_MINUTES;
		int secs = (int) ((timeCurrent % MILLISECONDS_IN_DAY) % MILLISECONDS_IN_HOUR);
		secs = secs % MILLISECONDS_IN_MINUTES;
		secs = secs / 1000;
		return new int[]{days,hour,mins,secs};
	}

	/**
	 * append 0 when less than 10
	 * @param number
	 * @return
	 */
	public static String formatInteger(int number) {
		// Any value below 10, negatives included, gets a leading "0": 7 gives "07".
		return number < 10 ? ("0" + number) : number + "";
	}
	/**
	 * replace %1, %2, ... in message with the given params
	 * @param message
	 * @param params
	 * @return
	 */
	public static String getMergeString(String message, String... params) {
		// Substitution runs in order, so text inserted for an earlier marker that contains a later
		// marker is replaced too.
		for (int i = 0; i < params.length; i++) {
			// %1 takes params[0]. For example, "%1 won %2" with "A" and "5" gives "A won 5".
			message = message.replace("%" + (i + 1), params[i]);
		}
		return message;
	}
	public static long getPriceMulti(long multi, long price) {
		// Sums every integer between the two values inclusive, in either argument order: (5, 3)
		// gives 3 + 4 + 5 = 12; equal values give that value.
		long from = Math.min(multi, price);
		long to = Math.max(multi, price);
		long result = 0;
		for(long i = from; i <= to; i++) {
			result += i;
		}
		return result;
	}
	public static String getSubString(String content, int maxLenght) {
		String s = content;
		// The result never exceeds maxLenght characters: "abcdefgh" with 6 gives "abc...";
		// maxLenght below 3 makes substring throw.
		if(content.length() > maxLenght) {
			s = content.substring(0, maxLenght - 3) + "...";
		}
		return s;
	}
}
