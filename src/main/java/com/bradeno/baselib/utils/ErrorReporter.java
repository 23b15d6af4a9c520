/*
 * Logs a caught error with its code, copies extra entries into Bugly user data, and posts a
 * RuntimeException that carries the code in its message and the original error as its cause.
 */
package com.bradeno.baselib.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * 上报已捕获的异常：附加数据写入崩溃平台的用户数据，异常连同错误码一起上报并记日志。
 */
public class ErrorReporter {

	public static void report(Context context, int code, Map<String, String> extra, Throwable error) {
		// Logged first, so the code is recorded even if reporting fails.
		LogUtil.e("ErrorReporter", code + ": " + (error == null ? "" : error.toString()));
		try {
			if (context != null && extra != null) {
				for (Map.Entry<String, String> entry : extra.entrySet()) {
					CrashReport.putUserData(context, entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
			CrashReport.postCatchedException(new RuntimeException("code " + code, error));
		} catch (Throwable t) {
			LogUtil.e("ErrorReporter", "report failed: " + t);
		}
	}
}
