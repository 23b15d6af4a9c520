/*
 * Reads the channelNo entry from this app's manifest meta-data and returns it as text, or an empty
 * string when the meta-data, the entry or the package info is missing.
 */
package com.garvimex.mobile.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app's distribution channel, from the manifest meta-data "channelNo" ("" when not set).
 */
public class ChannelUtil {

    public static String getChannelNo(Activity activity) {
        try {
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("channelNo") != null) {
                // String.valueOf turns a numeric meta-data value into its decimal text.
                return String.valueOf(info.metaData.get("channelNo"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(e.toString());
        }
        return "";
    }
}
