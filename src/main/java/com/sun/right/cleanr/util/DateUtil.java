/*
 * Static date helpers that format a millisecond duration as MM:SS or HH:MM:SS, format an epoch
 * time as a dotted timestamp, and test whether two epoch-millisecond strings fall on the same
 * calendar day.
 */
package com.sun.right.cleanr.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
	/**
	 * 毫秒数格式化为时分秒格式
	 * 
	 * @param ms
	 *            毫秒数
	 * @return 时分秒格式
	 */
	public static String ms2HMS(final int ms) {
		// 取秒数
		final int s = ms / 1000;

		// 取小时
		final int hours = s / 3600;

		// 要减去小时的秒数
		final int hourSeconds = hours * 3600;

		// 分钟
		final int minutes = (s - hourSeconds) / 60;

		// 减去分钟的秒数
		final int minuteSeconds = (s - hourSeconds) % 60;

		String hoursStr = String.valueOf(hours);
		String minutesStr = String.valueOf(minutes);
		String secondsStr = String.valueOf(minuteSeconds);

		// Padding applies only to single digits, so 100 hours or more print unpadded, e.g.
		// 360,000,000 ms gives "100:00:00".
		if (hours < 10) {
			hoursStr = "0" + hoursStr;
		}
		if (minutes < 10) {
			minutesStr = "0" + minutesStr;
		}
		if (minuteSeconds < 10) {
			secondsStr = "0" + secondsStr;
		}
		// Durations under an hour drop the hour field. For example, 3,725,000 ms gives s=3725,
		// hours=1, minutes=2 and seconds=5, returning "01:02:05", while 65,000 ms returns "01:05".
		if (hours <= 0) {
			return minutesStr + ":" + secondsStr;
		} else {
			return hoursStr + ":" + minutesStr + ":" + secondsStr;
		}
	}

	public static String formatDateTime(final long timeMillis) {
		final Date d = new Date(timeMillis);
		final SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy.MM.dd HH.mm.ss");
		return sdf.format(d);
	}

	public static boolean isSameData(final String oldtime, final String currenttime) {
		try {
			final Calendar c1 = Calendar.getInstance();
			final Calendar c2 = Calendar.getInstance();
			final SimpleDateFormat sdf1 = new SimpleDateFormat(
					"yyyy-MM-dd  HH:mm:ss");
			final SimpleDateFormat sdf2 = new SimpleDateFormat(
					"yyyy-MM-dd  HH:mm:ss");
			// Both strings must be decimal epoch milliseconds; a null or non-numeric string throws
			// here, is caught below, and the method returns false.
			final Long currentTime = new Long(oldtime);
			final Long lasttime = new Long(currenttime);
			final String current = sdf1.format(currentTime);
			final String last = sdf2.format(lasttime);
			final Date date1 = sdf1.parse(current);
			final Date date2 = sdf2.parse(last);
			c1.setTime(date1);
			c2.setTime(date2);
			final boolean isSameDay = isSameDay(c1, c2);
			return isSameDay;
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only when era, year and day of year all match, each read in its calendar's own time
	 * zone; a null argument gives false.
	 */
	public static boolean isSameDay(final Calendar cal1, final Calendar cal2) {
		if (cal1 != null && cal2 != null) {
			return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
					&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
					&& cal1.get(Calendar.DAY_OF_YEAR) == cal2
							.get(Calendar.DAY_OF_YEAR);
		}
		return false;
	}
}
