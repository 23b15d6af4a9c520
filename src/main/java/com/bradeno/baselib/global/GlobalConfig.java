/*
 * Two static values shared across the library: the context read by SharedPrefs and
 * GlobalInitializer, and the debug flag that GlobalInitializer.initConfig turns into an
 * environment choice.
 */
package com.bradeno.baselib.global;

import android.content.Context;

/**
 * 基础库的全局设置：应用上下文与调试开关。GlobalInitializer.init 设置上下文。
 */
public class GlobalConfig {

	private static Context appContext;
	private static boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static boolean isDebug() {
		return debug;
	}

	public static void setContext(Context context) {
		if (context != null) {
			// Keeps the application context rather than the passed Activity, falling back to the
			// given context only when none exists. A null argument leaves the previous context in
			// place.
			appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
	}

	public static Context getContext() {
		return appContext;
	}
}
