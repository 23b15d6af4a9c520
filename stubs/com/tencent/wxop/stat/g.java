// Stand-in for the Tencent MTA network-state helper: names the device's current network type.
package com.tencent.wxop.stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class g {

    private static g instance;

    private final Context context;

    private g(Context context) {
        this.context = context;
    }

    public static synchronized g r(Context context) {
        if (instance == null) {
            instance = new g(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The type name of the active network ("WIFI", "MOBILE" ...), or null when offline. */
    public String b() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getTypeName() : null;
    }
}
