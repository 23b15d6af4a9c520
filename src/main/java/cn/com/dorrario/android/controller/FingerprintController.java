/*
 * Gathers device attributes into a FingerprintPayload: the Android ID, build brand, manufacturer,
 * model and SDK level, screen size, package name, time zone id and locale. FRMS calls collect and
 * passes the result to FingerprintUploader. collect reads current values on every call and keeps
 * no state between calls.
 */
package cn.com.dorrario.android.controller;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

import cn.com.dorrario.android.obj.FingerprintPayload;

/**
 * Collects the device attributes that are submitted as the fingerprint.
 */
public class FingerprintController {

    public static FingerprintController getInstance() {
        return InstanceHolder.instance;
    }

    public FingerprintPayload collect(Context context) {
        FingerprintPayload payload = new FingerprintPayload();
        // When this lookup returns null, FingerprintPayload.put stores an empty string.
        payload.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        payload.put("brand", Build.BRAND);
        payload.put("manufacturer", Build.MANUFACTURER);
        payload.put("model", Build.MODEL);
        payload.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width then height in pixels, for example "1080x2340".
        payload.put("screen", metrics.widthPixels + "x" + metrics.heightPixels);
        payload.put("packageName", context.getPackageName());
        payload.put("timeZone", TimeZone.getDefault().getID());
        payload.put("language", Locale.getDefault().toString());
        return payload;
    }
}
