/*
 * Wraps two SharedPreferences stores. The app's default preferences sit behind typed put/get
 * helpers that commit each write synchronously. A private "keyboard.common" file holds only the
 * keyboard height. Both stores are fetched once and cached in static fields, so later Context
 * arguments are not used to look them up again.
 */
package com.bradeno.ljemotion.emotion;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shared Preferences 操作工具
 */

public class KeyboardPrefs {

    /**
     * Cache for the default store, filled on the first getDefaultPrefs call. It is public, so
     * assigning it changes the store that every helper below reads and writes.
     */
    public static SharedPreferences defaultPrefs;

    private static final String PREFS_NAME = "keyboard.common";
    private static final String KEY_KEYBOARD_HEIGHT = "sp.key.keyboard.height";
    /**
     * Volatile so the unsynchronised first read in getKeyboardPrefs sees a fully published value
     * that was set inside the synchronized block.
     */
    private static volatile SharedPreferences keyboardPrefs;

    public static SharedPreferences getDefaultPrefs(Context context) {
        if (defaultPrefs != null) {
            return defaultPrefs;
        }
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        return defaultPrefs;
    }

    public static void putInt(Context context, String key, int value) {
        // commit() writes to storage on the calling thread and blocks until done. Its boolean
        // result is dropped here, as in the other put helpers.
        getDefaultPrefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getDefaultPrefs(context).getInt(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getDefaultPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getDefaultPrefs(context).getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getDefaultPrefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getDefaultPrefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getDefaultPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void putFloat(Context context, String key, Float value) {
        getDefaultPrefs(context).edit().putFloat(key, value).commit();
    }

    public static Float getFloat(Context context, String key, Float value) {
        // A null default becomes 0f, and the primitive float result is boxed into the returned
        // Float.
        return getDefaultPrefs(context).getFloat(key, value != null ? value : 0);
    }

    public static void putLong(Context context, String key, Long value) {
        getDefaultPrefs(context).edit().putLong(key, value).commit();
    }

    public static Long getLong(Context context, String key, Long value) {
        return getDefaultPrefs(context).getLong(key, value);
    }

    /**
     * 保存键盘高度
     */
    public static boolean save(Context context, int value) {
        SharedPreferences preferences = getKeyboardPrefs(context);
        // Returns commit()'s result, which is true only when the height was written to storage.
        return preferences.edit().putInt(KEY_KEYBOARD_HEIGHT, value).commit();
    }

    /**
     * 获取保存键盘高度的SharedPreferences
     */
    private static SharedPreferences getKeyboardPrefs(Context context) {
        if (keyboardPrefs != null) {
            return keyboardPrefs;
        }
        synchronized (KeyboardPrefs.class) {
            // The second check inside the lock makes sure that when two threads race past the
            // first check, the store is created only once.
            if (keyboardPrefs == null) {
                keyboardPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            }
        }
        return keyboardPrefs;
    }

    /**
     * Reads the height stored by save, or defaultValue if none has been saved yet.
     */
    public static int getKeyboardHeight(Context context, int defaultValue) {
        SharedPreferences preferences = getKeyboardPrefs(context);
        return preferences.getInt(KEY_KEYBOARD_HEIGHT, defaultValue);
    }
}
