/*
 * Wraps a native library that is loaded once when the class is first used, exposing native calls
 * for SDK init, a package-based sign check and building a sign map. A load failure is recorded
 * instead of thrown, so each public method falls back. initSdk does nothing, checkSign reports the
 * stored error to the crash reporter and returns 2, and getSignMapSafe returns the params
 * unchanged.
 */
package com.bradeno.security;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

public class BoxUtils {
    /**
     * The error is kept so that checkSign can report the original load failure later.
     */
    private static UnsatisfiedLinkError loadError = null;
    private static boolean loadFailed = false;

    static {
        try {
            System.loadLibrary("blackbox");
        } catch (UnsatisfiedLinkError e) {
            loadFailed = true;
            loadError = e;
        }
    }

    public static void initSdk(boolean debug, int appId) {
        if (!loadFailed) {
            init(debug, appId);
        }
    }

    public static int checkSign(Context context) {
        if (loadFailed) {
            CrashReport.postCatchedException(loadError);
            return 2;
        }
        return checkSignByPackage(context);
    }

    public static HashMap<String, String> getSignMapSafe(HashMap<String, String> params, boolean useQsStyle, int appId) {
        // A missing library leaves the params as they are, with no signing parameters added.
        return loadFailed ? params : getSignMap(params, useQsStyle, appId);
    }

    /**
     * Signs for the driver app (appId 1), as the network library's callers expect.
     */
    public static HashMap<String, String> getSignMap(HashMap<String, String> params, boolean useQsStyle) {
        return getSignMapSafe(params, useQsStyle, 1);
    }

    private static native void init(boolean debug, int appId);

    private static native int checkSignByPackage(Context context);

    private static native HashMap<String, String> getSignMap(HashMap<String, String> params, boolean useQsStyle, int appId);
}
