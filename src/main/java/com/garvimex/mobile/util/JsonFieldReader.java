/*
 * Adds two device values to the inherited JSON field reading, reached through the shared INSTANCE:
 * the Wi-Fi MAC address and the app's version code.
 */
package com.garvimex.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Field reading (see json.JsonFieldReader) and the device values sent with each request.
 */
public class JsonFieldReader extends com.garvimex.mobile.util.json.JsonFieldReader {

    public static final JsonFieldReader INSTANCE = new JsonFieldReader();

    public String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            // A missing manager, connection info or address, or any exception, yields an empty
            // string rather than null.
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // NameNotFoundException goes to the caller instead of being caught.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
