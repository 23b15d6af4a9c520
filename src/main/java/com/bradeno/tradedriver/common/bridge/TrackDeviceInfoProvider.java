/*
 * Supplies identifiers to the tracking library: a stored device fingerprint, the session's party
 * id, and the Wi-Fi IP and MAC addresses read through the application context.
 */
package com.bradeno.tradedriver.common.bridge;

import android.content.Context;

import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.track.config.AppInfo;
import com.bradeno.tradedriver.base.application.TfApplication;

final class TrackDeviceInfoProvider implements AppInfo {
    @Override
    public String getDfp() {
        return SharedPrefs.getString("SAFE_CLIENT_DFP", "");
    }

    @Override
    public String getUserId() {
        return AppSessionUtils.getPartyId();
    }

    /**
     * Any Throwable while reading the IP is swallowed, and the empty string is returned in its
     * place.
     */
    @Override
    public String getIp() {
        String ip = "";
        try {
            Context context = TfApplication.getInstance();
            ip = AppUtil.getWifiIpAddress(context);
        } catch (Throwable ignored) {
        }
        return ip;
    }

    /**
     * Only Exceptions are caught here; they are printed and turned into an empty string, while
     * Errors still propagate.
     */
    @Override
    public String getMac() {
        String mac = "";
        try {
            Context context = TfApplication.getInstance();
            mac = AppUtil.getMacAddress(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }
}
