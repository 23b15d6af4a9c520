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

    @Override
    public String getIp() {
        String str = "";
        try {
            Context localContext = TfApplication.getInstance();
            str = AppUtil.getWifiIpAddress(localContext);
        } catch (Throwable localThrowable) {
        }
        return str;
    }

    @Override
    public String getMac() {
        String str = "";
        try {
            Context localContext = TfApplication.getInstance();
            str = AppUtil.getMacAddress(localContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
