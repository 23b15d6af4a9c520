/*
 * Joins the first candidate word of each segment: {ws:[{cw:[{w:he}]},{cw:[{w:llo}]}]} gives hello.
 * Unparseable text or a missing ws array gives an empty string.
 */
package com.bradeno.baselib.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音识别结果解析：结果 JSON 的 ws 数组中每段取第一个候选词 cw[0].w，依次拼接成文字。
 */
public class RecognizerResultParser {

	public static String parseResult(String json) {
		StringBuilder text = new StringBuilder();
		JSONObject root = JsonUtil.parse(json);
		JSONArray words = JsonUtil.getJSONArray(root, "ws");
		if (words == null) {
			return "";
		}
		for (int i = 0; i < words.length(); i++) {
			JSONArray candidates = JsonUtil.getJSONArray(words.optJSONObject(i), "cw");
			JSONObject first = candidates == null ? null : candidates.optJSONObject(0);
			// A segment without an object at cw[0] is skipped, and a missing w adds nothing.
			if (first != null) {
				text.append(first.optString("w"));
			}
		}
		return text.toString();
	}
}
