/*
 * Every write goes through write, which picks the typed put from the value's runtime class. Every
 * read pulls the raw object from getAll and converts it, so a value stored as one type can be read
 * through another getter. The store opens lazily from GlobalConfig's context if open was never
 * called. Until a context exists, writes do nothing and reads return the caller's default.
 */
package com.bradeno.baselib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradeno.baselib.global.GlobalConfig;

import java.util.Map;

/**
 * 应用的全局偏好存储（一个 SharedPreferences 文件）。会话、设置与各模块的标记都存在这里，
 * 值按类型写入；读取时类型不符或未打开存储都返回默认值。
 */
public class SharedPrefs {

	public static final String PREFS_NAME = "saveDataGrobal";

	private static SharedPreferences prefs;

	/** 用应用上下文打开存储；GlobalInitializer.init 会调用。 */
	public static void open(Context context) {
		if (context != null) {
			GlobalConfig.setContext(context);
			// The file is opened on the context stored by GlobalConfig, which is the application
			// context when one exists, rather than on the passed Activity.
			prefs = GlobalConfig.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}
	}

	/**
	 * Covers the case where GlobalConfig got a context some other way than open: the first read or
	 * write then opens the file.
	 */
	private static SharedPreferences prefs() {
		if (prefs == null && GlobalConfig.getContext() != null) {
			open(GlobalConfig.getContext());
		}
		return prefs;
	}

	private static void write(String key, Object value) {
		SharedPreferences p = prefs();
		if (p == null || key == null) {
			return;
		}
		SharedPreferences.Editor editor = p.edit();
		// A null value removes the key, so put(key, null) clears a setting instead of storing
		// "null".
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else {
			// Other types, such as Double, Short or any object, are stored as their toString text.
			// For example, 2.5d becomes the string "2.5", which getLong then cannot parse and
			// answers with its default.
			editor.putString(key, value.toString());
		}
		// apply writes to memory at once and to disk in the background.
		editor.apply();
	}

	/**
	 * put, save and the typed put methods all route to write, so they behave identically apart
	 * from the static parameter type.
	 */
	public static void put(String key, Object value) {
		write(key, value);
	}

	public static void save(String key, Object value) {
		write(key, value);
	}

	public static void putString(String key, String value) {
		write(key, value);
	}

	public static void putBoolean(String key, boolean value) {
		write(key, value);
	}

	public static void putLong(String key, long value) {
		write(key, value);
	}

	/**
	 * A null map is ignored. Entries with a null key are skipped by write, and entries with a null
	 * value remove their key.
	 */
	public static void putAll(Map<String, ?> values) {
		if (values == null) {
			return;
		}
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			write(entry.getKey(), entry.getValue());
		}
	}

	public static String getString(String key, String defValue) {
		SharedPreferences p = prefs();
		if (p == null || key == null) {
			return defValue;
		}
		// Any stored type is returned as text; for example, a stored boolean true reads back as
		// "true" and an int 5 as "5".
		Object value = p.getAll().get(key);
		return value == null ? defValue : value.toString();
	}

	public static String get(String key, String defValue) {
		return getString(key, defValue);
	}

	public static long getLong(String key, long defValue) {
		SharedPreferences p = prefs();
		if (p == null || key == null) {
			return defValue;
		}
		Object value = p.getAll().get(key);
		// Ints, longs and floats all convert, so an int 7 written through put reads back as 7L and
		// a float 2.9 as 2.
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		// String text is parsed: "42" gives 42, and "abc" or "4.2" fall back to defValue.
		if (value instanceof String) {
			try {
				return Long.parseLong((String) value);
			} catch (NumberFormatException e) {
				return defValue;
			}
		}
		return defValue;
	}

	public static long get(String key, long defValue) {
		return getLong(key, defValue);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		SharedPreferences p = prefs();
		if (p == null || key == null) {
			return defValue;
		}
		Object value = p.getAll().get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof String) {
			// Boolean.parseBoolean accepts "true" in any letter case; any other text, such as "1"
			// or "yes", gives false rather than defValue.
			return Boolean.parseBoolean((String) value);
		}
		return defValue;
	}

	/** 把已写入的值同步落盘。 */
	public static void commit() {
		SharedPreferences p = prefs();
		if (p != null) {
			p.edit().commit();
		}
	}
}
