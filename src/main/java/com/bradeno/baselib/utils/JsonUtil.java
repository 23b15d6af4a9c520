/*
 * Wraps org.json reads and writes so that missing keys, nulls and parse errors come back as null
 * or an empty string instead of exceptions. parse is the common entry point for text, and
 * getJSONObject reuses it for values stored as JSON text, while getJSONArray parses such text
 * itself. The many alternate names only forward to parse, getString, getJSONObject, getJSONArray,
 * getObjectAt and putJson.
 */
package com.bradeno.baselib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * org.json 的安全读写：解析失败返回 null，读取缺失的键返回空串或 null，写入失败只记日志。
 */
public class JsonUtil {

	private static final String TAG = "JsonUtil";

	/** 把文本解析为 JSONObject；空文本或非 JSON 对象返回 null。 */
	public static JSONObject parse(String json) {
		// Blank text returns null without logging; only malformed text is logged.
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			LogUtil.e(TAG, "parse error: " + e.getMessage());
			return null;
		}
	}

	public static JSONObject parseObject(String json) {
		return parse(json);
	}

	public static JSONObject parseJson(String json) {
		return parse(json);
	}

	public static JSONObject toJsonObject(String json) {
		return parse(json);
	}

	public static JSONObject convertJsonObj(String json) {
		return parse(json);
	}

	public static JSONObject getJsonObject(String json) {
		return parse(json);
	}

	/** 读取字符串值；对象为 null、键缺失或值为 JSON null 时返回空串。 */
	public static String getString(JSONObject json, String key) {
		// isNull is true both for an absent key and for JSONObject.NULL, so neither one turns into
		// the text null.
		if (json == null || key == null || json.isNull(key)) {
			return "";
		}
		// optString converts non-string values to text, so the number 5 reads as 5 and a nested
		// object reads as its JSON text.
		return json.optString(key, "");
	}

	public static String getStr(JSONObject json, String key) {
		return getString(json, key);
	}

	public static String optString(JSONObject json, String key) {
		return getString(json, key);
	}

	/** 读取子对象；值是对象或对象文本时都可取得，否则返回 null。 */
	public static JSONObject getJSONObject(JSONObject json, String key) {
		if (json == null || key == null || json.isNull(key)) {
			return null;
		}
		Object value = json.opt(key);
		if (value instanceof JSONObject) {
			return (JSONObject) value;
		}
		// A value given as the text of an object is parsed into that object; text that is not an
		// object returns null and is logged by parse.
		if (value instanceof String) {
			return parse((String) value);
		}
		return null;
	}

	public static JSONObject getJsonObject(JSONObject json, String key) {
		return getJSONObject(json, key);
	}

	public static JSONObject getObject(JSONObject json, String key) {
		return getJSONObject(json, key);
	}

	/** 读取数组；值是数组或数组文本时都可取得，否则返回 null。 */
	public static JSONArray getJSONArray(JSONObject json, String key) {
		if (json == null || key == null || json.isNull(key)) {
			return null;
		}
		Object value = json.opt(key);
		if (value instanceof JSONArray) {
			return (JSONArray) value;
		}
		if (value instanceof String) {
			// Unlike the object case, a string that is not an array returns null without logging.
			try {
				return new JSONArray((String) value);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	public static JSONArray getJsonArray(JSONObject json, String key) {
		return getJSONArray(json, key);
	}

	public static JSONArray getArray(JSONObject json, String key) {
		return getJSONArray(json, key);
	}

	public static JSONArray convertJsonArry(JSONObject json, String key) {
		return getJSONArray(json, key);
	}

	/** 数组第 index 项（须为对象），越界或类型不符返回 null。 */
	public static JSONObject getObjectAt(JSONArray array, int index) {
		if (array == null) {
			return null;
		}
		// optJSONObject returns null for an out-of-range index or for an item that is not an
		// object.
		return array.optJSONObject(index);
	}

	public static JSONObject getObject(JSONArray array, int index) {
		return getObjectAt(array, index);
	}

	public static JSONObject getArrayItem(JSONArray array, int index) {
		return getObjectAt(array, index);
	}

	public static JSONObject convertJsonObj(JSONArray array, int index) {
		return getObjectAt(array, index);
	}

	public static void putJson(JSONObject json, String key, Object value) {
		if (json == null || key == null) {
			return;
		}
		try {
			// In org.json a null value removes the key, and a non-finite number throws; that
			// exception is only logged.
			json.put(key, value);
		} catch (JSONException e) {
			LogUtil.e(TAG, "put error: " + e.getMessage());
		}
	}

	public static void put(JSONObject json, String key, Object value) {
		putJson(json, key, value);
	}

	public static void putString(JSONObject json, String key, String value) {
		putJson(json, key, value);
	}

	/** 把对象追加到数组末尾并返回该数组；数组为 null 时新建。 */
	public static JSONArray appendToArray(JSONArray array, JSONObject item) {
		// Changes and returns the array passed in, so the caller's own array gains the item.
		JSONArray result = array == null ? new JSONArray() : array;
		result.put(item);
		return result;
	}

	/** 用 JSON 的同名字段填充 clazz 的新实例（见 BeanJsonUtils）；失败返回 null。 */
	public static <T> T fromJsonAnyString(JSONObject json, Class<T> clazz) {
		if (json == null || clazz == null) {
			return null;
		}
		try {
			// Needs an accessible no-argument constructor; any error from reflection or from
			// filling the fields returns null.
			T bean = clazz.newInstance();
			BeanJsonUtils.fillFromJson(bean, json);
			return bean;
		} catch (Exception e) {
			LogUtil.e(TAG, "fromJson error: " + e.getMessage());
			return null;
		}
	}
}
