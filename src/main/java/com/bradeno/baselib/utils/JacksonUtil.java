/*
 * Parses a response and returns its msg field, falling back to message when msg is missing, empty
 * or null; unparseable text yields an empty string.
 */
package com.bradeno.baselib.utils;

import org.json.JSONObject;

/**
 * 从服务端应答文本中取错误提示（"msg"，没有时取 "message"）。
 */
public class JacksonUtil {

	public static String getErrorMessage(String response) {
		JSONObject json = JsonUtil.parse(response);
		String msg = JsonUtil.getString(json, "msg");
		return msg.length() > 0 ? msg : JsonUtil.getString(json, "message");
	}
}
