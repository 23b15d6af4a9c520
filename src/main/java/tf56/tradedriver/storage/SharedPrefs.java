package tf56.tradedriver.storage;

import android.content.Context;

import com.bradeno.baselib.global.GlobalConfig;

/**
 * The older app's preferences: the main version's store (com.bradeno.baselib.config.SharedPrefs),
 * with the names the older screens call it by.
 */
public class SharedPrefs extends com.bradeno.baselib.config.SharedPrefs {

    public static void init(Context context) {
        open(context);
    }

    /** Opens the store again from the application context. */
    public static void refresh() {
        open(GlobalConfig.getContext());
    }

    public static void putValue(String key, Object value) {
        put(key, value);
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static String getValue(String key, String defValue) {
        return getString(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return (int) getLong(key, defValue);
    }
}
