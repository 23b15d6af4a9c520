/*
 * Wraps one private SharedPreferences file in a lazily created singleton that stores and reads
 * strings; put does the same as putString.
 */
package com.garvimex.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ETC SDK's stored settings (session, last device, invoice defaults).
 */
public class PrefsUtil {

    private static final String PREFS_NAME = "garvimex";
    private static PrefsUtil instance;
    private final SharedPreferences prefs;

    private PrefsUtil(Context context) {
        // Only the application context is used, so the singleton keeps no reference to the
        // activity that first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsUtil(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void putString(String key, String value) {
        // commit writes synchronously before returning.
        prefs.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
