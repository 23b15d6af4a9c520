package com.bradeno.tradedriver.common.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.tradedriver.base.application.TfApplication;

/**
 * The first location request of a user: keeps the fix and looks up the user's party info, whose
 * mobile number decides whether the operator's location authorisation is asked for.
 */
class LocationRequestCallback implements BDLocationListener {
    final MainActivity activity;

    LocationRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (activity.isFinishing()) {
            return;
        }
        ((TfApplication) activity.getApplication()).setLocation(location);
        activity.queryPartyInfo(AppSessionUtils.getPartyId());
    }
}
