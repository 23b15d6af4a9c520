/*
 * Keeps objects in a HashMap guarded by the instance lock, since every method is synchronized.
 * get(key, true) lazily loads a missing entry through CacheFiles, parses it as a JSONObject and
 * stores it; getJson returns only JSONObject values.
 */
package com.bradeno.baselib.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存缓存（键到任意对象）；get(key, true) 在内存中没有时从缓存文件读取 JSON 并放入内存。
 */
public class JsonCache {

	private final Map<String, Object> cache = new HashMap<String, Object>();

	public synchronized void clear() {
		cache.clear();
	}

	public synchronized Object get(String key) {
		return cache.get(key);
	}

	public synchronized Object get(String key, boolean byFile) {
		Object value = cache.get(key);
		// A stored null cannot be told apart from a missing entry, so a null entry also triggers a
		// file read.
		if (value == null && byFile) {
			String data = CacheFiles.load(key);
			if (data != null && data.length() > 0) {
				try {
					value = new JSONObject(data);
					cache.put(key, value);
				} catch (JSONException e) {
					// A file that is not a JSON object is not cached, so it is read and parsed
					// again on every call.
					value = null;
				}
			}
		}
		return value;
	}

	public synchronized JSONObject getJson(String key) {
		Object value = cache.get(key);
		return value instanceof JSONObject ? (JSONObject) value : null;
	}

	/** 放入并返回原来的值。 */
	public synchronized Object put(String key, Object obj) {
		return cache.put(key, obj);
	}

	/** 放入 JSON 并返回放入的对象。 */
	public synchronized JSONObject putJson(String key, JSONObject json) {
		cache.put(key, json);
		return json;
	}
}
