/*
 * Formats and compares date-time text. All parsing goes through parse, which tries three patterns
 * in turn and gives null when none fits; each public method turns that null into a neutral result
 * instead of throwing. A new SimpleDateFormat is built on every call, so the static methods share
 * no formatter state between threads.
 */
package com.solsano.own.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具，时间文字格式为 yyyy-MM-dd HH:mm:ss。
 */
public class DateHelper {
	public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Locale.CHINA is fixed, so formatting does not follow the device locale.
	 */
	private static SimpleDateFormat format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA);
	}

	private static Date parse(String str) {
		if (str == null) {
			return null;
		}
		try {
			// Tried in order: with seconds, then minutes only, then with slashes; text shaped
			// yyyy-MM-dd HH:mm fails the first pattern and is parsed by the second.
			return format(FORMAT).parse(str.trim());
		} catch (ParseException e) {
			try {
				return format("yyyy-MM-dd HH:mm").parse(str.trim());
			} catch (ParseException e1) {
				try {
					return format("yyyy/MM/dd HH:mm:ss").parse(str.trim());
				} catch (ParseException e2) {
					return null;
				}
			}
		}
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getNow() {
		return format(FORMAT).format(new Date());
	}

	/** 当前日期 yyyy-MM-dd */
	public static String getNowDate() {
		return format("yyyy-MM-dd").format(new Date());
	}

	/** 当前时刻 HH:mm */
	public static String getNowHHmm() {
		return format("HH:mm").format(new Date());
	}

	/**
	 * 两个时间之差 {天, 时, 分, 秒}（取绝对值）。任一时间无法解析时全为 0。
	 */
	public static long[] getDistanceTimes(String str1, String str2) {
		Date one = parse(str1);
		Date two = parse(str2);
		if (one == null || two == null) {
			return new long[] { 0, 0, 0, 0 };
		}
		// Absolute difference, so argument order does not matter.
		long diff = Math.abs(one.getTime() - two.getTime());
		// Each unit subtracts the larger ones already counted; e.g. diff 90,061,000 ms gives day
		// 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1, sec 90061 - 86400 - 3600 - 60 = 1.
		long day = diff / (24 * 60 * 60 * 1000);
		long hour = diff / (60 * 60 * 1000) - day * 24;
		long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
		long sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
		return new long[] { day, hour, min, sec };
	}

	/**
	 * 距现在多久，如“5分钟前”；time 无法解析时原样返回（如“从未刷新”）。
	 */
	public static String cntTimeDifference(String time, String suffix) {
		Date date = parse(time);
		if (date == null) {
			return time;
		}
		// Seconds elapsed; a time in the future gives a negative value and lands in the first
		// branch.
		long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
		if (diff < 60) {
			return "刚刚";
		}
		if (diff < 3600) {
			// Integer division truncates: 150 seconds gives 2 minutes.
			return diff / 60 + "分钟" + suffix;
		}
		if (diff < 24 * 3600) {
			return diff / 3600 + "小时" + suffix;
		}
		// Beyond 30 days the plain date replaces the relative count.
		if (diff < 30L * 24 * 3600) {
			return diff / (24 * 3600) + "天" + suffix;
		}
		return format("yyyy-MM-dd").format(date);
	}

	/**
	 * 新闻时间：当天显示 HH:mm，当年显示 MM-dd HH:mm，否则 yyyy-MM-dd。
	 */
	public static String getNewsTime(String time) {
		Date date = parse(time);
		if (date == null) {
			// Unparseable text is shown as it is, and null becomes an empty string.
			return time == null ? "" : time;
		}
		String now = getNowDate();
		String day = format("yyyy-MM-dd").format(date);
		if (now.equals(day)) {
			return format("HH:mm").format(date);
		}
		// Both strings are yyyy-MM-dd, so their first four characters are the year.
		if (now.substring(0, 4).equals(day.substring(0, 4))) {
			return format("MM-dd HH:mm").format(date);
		}
		return day;
	}

	/**
	 * 比较两个时间：time1 早于 time2 返回 -1，相等 0，晚于 1；无法解析时返回 0。
	 */
	public static int timeCompare(String time1, String time2) {
		Date one = parse(time1);
		Date two = parse(time2);
		if (one == null || two == null) {
			return 0;
		}
		// signum folds the millisecond difference into -1, 0 or 1.
		return Long.signum(one.getTime() - two.getTime());
	}
}
