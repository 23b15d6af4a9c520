package com.bradeno.tradedriver.common.ui;

import com.baidu.location.BDLocation;
import com.bradeno.pratylibrary.utils.LocationCallback;
import com.bradeno.tradedriver.base.application.TfApplication;

/**
 * Keeps the app's last location up to date while the main screen lives.
 */
class MainLocationCallback implements LocationCallback {
    final MainActivity activity;

    MainLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        if (activity.getApplication() != null) {
            ((TfApplication) activity.getApplication()).setLocation(location);
        }
    }
}
