// Stand-in for the Genvict Bluetooth SDK logger: writes to android.util.Log.
package com.genvict.bluetooth.manage;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("Genvict", msg);
    }
}
