/*
 * Returns the device id reported by TelephonyManager, or null when the context gives no telephony
 * service.
 */
package com.bradeno.networklib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceIdUtils {

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager;

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null ? telephonyManager.getDeviceId() : null;
    }

}
