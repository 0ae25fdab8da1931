/*
 * Log wrapper gated by the mutable DEBUG flag; String.valueOf turns a null message into "null", so
 * Log never receives null.
 */
package com.solsano.own.tools;

import android.util.Log;

/**
 * 日志，DEBUG 为 false 时不输出
 */
public class UtilLog {
	public static boolean DEBUG = true;

	public static void d(String tag, String msg) {
		if (DEBUG) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
