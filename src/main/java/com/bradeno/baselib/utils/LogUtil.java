/*
 * Static logging front end with two shared settings. debugMode, on by default, gates info and
 * debug output, and defaultTag is used by every one-argument method. Error logging ignores
 * debugMode. Messages pass through String.valueOf, so a null message is logged as null.
 */
package com.bradeno.baselib.utils;

import android.util.Log;

/**
 * 日志输出：调试模式下写到 logcat，setDebugMode(false) 后只保留错误日志。
 * 单参数形式使用默认标签（setAppId 设置的应用标识）。
 */
public class LogUtil {

	private static boolean debugMode = true;
	private static String defaultTag = "LogUtil";

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setAppId(String appId) {
		// A null or empty id keeps the current tag.
		if (appId != null && appId.length() > 0) {
			defaultTag = appId;
		}
	}

	public static void log(String msg) {
		log(defaultTag, msg);
	}

	public static void log(String tag, String msg) {
		// log, i and info all end here in Log.i, while d and debug end in Log.d.
		if (debugMode) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		log(defaultTag, msg);
	}

	public static void i(String tag, String msg) {
		log(tag, msg);
	}

	public static void info(String msg) {
		log(defaultTag, msg);
	}

	public static void info(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String msg) {
		d(defaultTag, msg);
	}

	public static void d(String tag, String msg) {
		if (debugMode) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void debug(String msg) {
		d(defaultTag, msg);
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void e(String msg) {
		e(defaultTag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
