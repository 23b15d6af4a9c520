/*
 * Formats dates with a pattern or relative to today, and parses text back into a Date or
 * milliseconds. Each call builds a new SimpleDateFormat with Locale.CHINA, so no formatter is
 * shared between threads. The formatTime, toMillis and parseToMillis variants only forward to
 * format and parseTime, and unreadable text gives null or 0 instead of an exception.
 */
package com.bradeno.baselib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化与解析。默认格式为 "yyyy-MM-dd HH:mm:ss"；解析时依次尝试
 * "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"，纯数字按毫秒数处理。
 */
public class TimeFormatter {

	public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE = "yyyy-MM-dd";
	/**
	 * Order matters: SimpleDateFormat.parse accepts a leading part of the text, so the longest
	 * pattern is tried first to keep the hours, minutes and seconds.
	 */
	private static final String[] PARSE_PATTERNS = {DATE_TIME, "yyyy-MM-dd HH:mm", DATE};

	public static String format(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String format(long millis, String pattern) {
		return format(new Date(millis), pattern);
	}

	/**
	 * 按与今天的距离显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"；
	 * withTime 为 false 时今天以外只显示日期部分。
	 */
	public static String format(Date date, boolean withTime) {
		if (date == null) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTime(date);
		String time = withTime ? " HH:mm" : "";
		// Yesterday is checked before the same-year test, so on the first day of a year a date on
		// the last day of the previous year still reads as yesterday.
		Calendar yesterday = (Calendar) now.clone();
		yesterday.add(Calendar.DAY_OF_YEAR, -1);
		if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
			return withTime ? "昨天 " + format(date, "HH:mm") : "昨天";
		}
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			// Example: if today is day 70 and the date is day 60 of the same year, days is 10 and
			// the result uses "MM-dd HH:mm", or "MM-dd" without time; today always gives "HH:mm",
			// even when withTime is false.
			int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (days == 0) {
				return format(date, "HH:mm");
			}
			return format(date, "MM-dd" + time);
		}
		return format(date, "yyyy-MM-dd" + time);
	}

	public static String format(long millis, boolean withTime) {
		return format(new Date(millis), withTime);
	}

	public static String formatTime(long millis) {
		return format(millis, DATE_TIME);
	}

	public static String formatTime(long millis, String pattern) {
		return format(millis, pattern);
	}

	public static String formatTime(long millis, boolean withTime) {
		return format(millis, withTime);
	}

	/** 毫秒数文本格式化为默认格式；不是毫秒数的文本原样返回。 */
	public static String formatTime(String millis) {
		if (millis == null || millis.length() == 0 || "null".equals(millis)) {
			return "";
		}
		try {
			return formatTime(Long.parseLong(millis.trim()));
		} catch (NumberFormatException e) {
			return millis;
		}
	}

	public static String getCurrentTime() {
		return format(new Date(), DATE_TIME);
	}

	public static String formatNow() {
		return getCurrentTime();
	}

	public static String getCurrentDate() {
		return format(new Date(), DATE);
	}

	/** 解析日期文本；无法解析时返回 null。 */
	public static Date parse(String text) {
		if (text == null) {
			return null;
		}
		String value = text.trim();
		if (value.length() == 0) {
			return null;
		}
		// Nine or more digits are taken as epoch milliseconds; shorter digit runs go on to the
		// patterns, fail, and give null.
		if (value.matches("\\d{9,}")) {
			return new Date(Long.parseLong(value));
		}
		for (String pattern : PARSE_PATTERNS) {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
			// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
			// over.
			sdf.setLenient(false);
			try {
				return sdf.parse(value);
			} catch (ParseException e) {
				// 尝试下一个格式
			}
		}
		return null;
	}

	/** 日期文本转毫秒数；无法解析时返回 0。 */
	public static long parseTime(String text) {
		Date date = parse(text);
		return date == null ? 0L : date.getTime();
	}

	public static long toMillis(String text) {
		return parseTime(text);
	}

	public static long parseToMillis(String text) {
		return parseTime(text);
	}
}
