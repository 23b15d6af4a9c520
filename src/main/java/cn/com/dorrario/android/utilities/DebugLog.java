package cn.com.dorrario.android.utilities;

import android.util.Log;

/**
 * Log of the fingerprint library; debug lines only in debug mode.
 */
public class DebugLog {

    private static final String TAG = "Fingerprint";
    public static boolean debugEnabled = false;

    public static void debug(String message) {
        if (debugEnabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
