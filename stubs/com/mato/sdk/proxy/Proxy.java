// Stand-in for the Mato (Maa) acceleration proxy: no proxy is started, a diagnosis only logs.
package com.mato.sdk.proxy;

import android.content.Context;
import android.util.Log;

public class Proxy {

    private static boolean started;

    public static void start(Context context) {
        started = true;
    }

    public static void networkDiagnosis(Context context) {
        Log.i("Proxy", "network diagnosis requested, proxy started: " + started);
    }
}
