package com.business.push;

import android.util.Log;

/**
 * Log of the push client; silent unless enabled (MqttPushClient.setLogEnabled, PushManager.setDebug).
 */
public class AppLogger {

    private static final String TAG = "push";

    public static boolean enabled = false;

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
