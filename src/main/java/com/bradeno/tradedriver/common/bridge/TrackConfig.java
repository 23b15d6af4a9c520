/*
 * Supplies the tracking library's configuration for the driver role. The app id comes from
 * manifest meta-data and debug is off. The device info provider and uploader are taken from
 * TrackSetup, and the location from shared preferences.
 */
package com.bradeno.tradedriver.common.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.track.config.AppInfo;
import com.bradeno.track.config.HttpUploader;
import com.bradeno.track.config.Role;
import com.bradeno.track.config.TrackOptions;

import tf56.tradedriver.test.R;

final class TrackConfig implements TrackOptions {
    final Context context;

    TrackConfig(Context context) {
        this.context = context;
    }

    @Override
    public String getAppId() {
        return AppUtil.getMetaData(this.context, "BaiduMobAd_CHANNEL");
    }

    @Override
    public Role getRole() {
        return Role.DRIVER;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    /**
     * Production is reported only when the app id read from meta-data equals "preTrack"; any other
     * value, including a missing one, gives false.
     */
    @Override
    public boolean isProduction() {
        return TextUtils.equals("preTrack",getAppId());
    }

    @Override
    public AppInfo getAppInfo() {
        return TrackSetup.eventListener;
    }

    @Override
    public HttpUploader getUploader() {
        return TrackSetup.eventDispatcher;
    }

    @Override
    public Class getActivityClass() {
        return R.class;
    }

    /**
     * Returns the stored "latLng" preference, or an empty string when none has been saved.
     */
    @Override
    public String getLocation() {
        return SharedPrefs.getString("latLng", "");
    }
}
