/*
 * Static helpers read app and device details from Android system services: the app's version name,
 * the phone radio type, the telephony device ID, a UUID built from device identifiers, and whether
 * this app's process is in the foreground. Each method catches failures and falls back to an empty
 * string, or to true for the background check, so callers never see an exception. getVersionName
 * gets its package data through the private getPackageInfo.
 */
package com.bradeno.track;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.UUID;

class DeviceInfo {
    /**
     * If the package lookup fails, getPackageInfo returns null, and the exception from reading it
     * is swallowed here.
     */
    public static String getVersionName(Context context) {
        String ver = "";
        try {
            ver = getPackageInfo(context).versionName;
        } catch (Exception e) {
        }
        return ver;
    }

    public static String getPhoneType(Context context) {
        String phone_type = "";
        try {
            TelephonyManager mTm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Each known radio type constant maps to its own name; an unrecognised value gives an
            // empty string.
            switch (mTm.getPhoneType()) {
                case TelephonyManager.PHONE_TYPE_GSM:
                    phone_type = "PHONE_TYPE_GSM";
                    break;
                case TelephonyManager.PHONE_TYPE_CDMA:
                    phone_type = "PHONE_TYPE_CDMA";
                    break;
                case TelephonyManager.PHONE_TYPE_NONE:
                    phone_type = "PHONE_TYPE_NONE";
                    break;
                case TelephonyManager.PHONE_TYPE_SIP:
                    phone_type = "PHONE_TYPE_SIP";
                    break;
                default:
                    phone_type = "";
            }
        } catch (Exception e) {
            phone_type = "";
        }
        return phone_type;
    }

    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = "";
        } catch (Throwable e) {
            deviceId = "";
        }
        return deviceId;
    }

    public static String getDeviceUuid(Context context) {
        String uuid_str;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            final String tmDevice, androidId, tmSerial;
            // Prefixing with "" turns a null result into the text "null", so the hashCode calls
            // below cannot fail on null.
            tmDevice = "" + tm.getDeviceId();
            tmSerial = "" + tm.getSimSerialNumber();
            androidId = "" + android.provider.Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // The high 64 bits are the Android ID hash widened to long; the low 64 bits put the
            // device-ID hash in the upper half and OR in the serial hash, e.g. hashes 1 and 2 give
            // 0x0000000100000002.
            UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());

            uuid_str = deviceUuid.toString();
        } catch (Exception e) {
            uuid_str = "";
        } catch (Throwable e) {
            uuid_str = "";
        }
        return uuid_str;
    }

    // Returns true unless this app's process is found running with foreground importance.
    public static boolean isAppBackground(Context context) {
        if (context == null) {
            return true;
        }

        boolean isBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            // Only a process whose name equals the package name exactly is checked; if none
            // matches, or any step throws, the result stays true.
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.processName.equals(context.getPackageName())) {
                    isBackground = (info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isBackground;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // On failure the stack trace is printed and null is returned, which getVersionName
            // then turns into an empty string.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
