/*
 * Turns a JSONP-style response into its bare payload by removing, in order, a trailing ";", a
 * leading "null", "callback" or "jsonp" name, and the surrounding parentheses.
 */
package com.bradeno.jsonp;

import android.text.TextUtils;
import android.util.Log;

public class JsonpUnwrapper {

	/**
	 * 解码JSONP数据
	 * */

	public static String unwrap(String responseData, boolean needLog) {

		// When asked, logs the raw body at error level, with a fixed message in place of a null or
		// empty body.
		if (needLog) {

			Log.e("response body", TextUtils.isEmpty(responseData) ? "服务端返回null或者空串" : responseData);
		}

		String targetString = null;
		// A null body passes through every step and comes back as null.
		if (responseData != null && responseData.endsWith(";")) {
			targetString = responseData.substring(0, responseData.length() - 1);
		} else {
			targetString = responseData;
		}

		// The prefix is checked on the original responseData, and only the first matching name is
		// removed.
		if (targetString != null && responseData.startsWith("null")) {
			targetString = targetString.replaceFirst("null", "");
		} else if (targetString != null && responseData.startsWith("callback")) {
			targetString = targetString.replaceFirst("callback", "");
		} else if (targetString != null && responseData.startsWith("jsonp")) {
			targetString = targetString.replaceFirst("jsonp", "");
		}

		// Example: "callback({\"a\":1});" becomes "callback({\"a\":1})", then "({\"a\":1})", then
		// "{\"a\":1}"; parentheses are stripped only when both are present.
		if (targetString != null && targetString.startsWith("(") && targetString.endsWith(")")) {
			targetString = targetString.replaceFirst("\\(", "");
			targetString = targetString.substring(0, targetString.length() - 1);
		}
		return targetString;
	}

}
