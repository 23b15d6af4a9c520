package com.bradeno.lujinginsurance.utils;

import android.content.Context;

import com.bradeno.baselib.utils.DeviceUtils;

/**
 * Network state checks of the insurance pages.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return DeviceUtils.isNetworkAvailable(context);
    }
}
