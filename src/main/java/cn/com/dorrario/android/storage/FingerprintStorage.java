/*
 * Persists the device fingerprint in the private SharedPreferences file "FINGERPRINT" under a key
 * of the same name, and reads and removes it. The stored value joins the device id, expiry time,
 * library version without dots and the store time with "#". All three methods work on the same
 * file and key, so a value written by one is seen by the others.
 */
package cn.com.dorrario.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.dorrario.android.obj.FingerprintResult;
import cn.com.dorrario.android.utilities.DebugLog;

public class FingerprintStorage {
    /**
     * Reassigned on every store or remove call and shared by all callers of the static methods.
     */
    private static SharedPreferences preferences;

    /**
     * Returns an empty string when nothing has been stored or the value was removed.
     */
    public static String getFingerprint(Context context) {
        return context.getApplicationContext().getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE).getString("FINGERPRINT", "");
    }

    /**
     * Checks in order that the context, the result, a non-empty device id and an expiry time above
     * zero are present. The first failed check is only logged, and any earlier value is kept.
     */
    public static void storeFingerprint(Context context, FingerprintResult result) {
        if (context != null) {
            preferences = context.getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
            if (result != null ) {

                String deviceID = result.getDeviceId();
                long expTime = result.getExpTime();
                long nowTime = System.currentTimeMillis();

                // "3.3.2" becomes "332" so the version holds no dots that could be confused with
                // the fields.
                String libVersion = "3.3.2".replace(".", "");
                if (deviceID != null && !deviceID.isEmpty()) {

                    if (expTime > 0) {
                        SharedPreferences.Editor editor = preferences.edit();
                        // For example, device id "abc" with expTime 3600 stores "abc#3600#332#"
                        // followed by the current time in milliseconds.
                        editor.putString("FINGERPRINT", deviceID + "#" + expTime + "#" + libVersion + "#" +nowTime);
                        // apply() writes to disk asynchronously, but reads in this process see the
                        // new value at once.
                        editor.apply();
                    } else {
                        DebugLog.error("Fingerprint Store Failed -> expTime is Illegal");
                    }
                } else {
                    DebugLog.error("Fingerprint Store Failed -> deviceID is empty");
                }
            } else {
                DebugLog.error("Fingerprint Store Failed -> response is empty");
            }
        } else {
            DebugLog.error("Fingerprint Store Failed -> context is empty");
        }
    }

    /**
     * A null context is logged and leaves any stored fingerprint in place.
     */
    public static void removeFingerprint(Context context) {
        if (context != null) {
            preferences = context.getApplicationContext().getSharedPreferences("FINGERPRINT", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("FINGERPRINT");
            editor.apply();
        } else {
            DebugLog.error("Fingerprint Remove Failed -> context is empty");
        }
    }
}
