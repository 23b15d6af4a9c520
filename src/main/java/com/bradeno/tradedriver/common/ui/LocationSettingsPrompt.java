/*
 * Runnable that shows the location-settings dialog with a Settings button
 * (OpenSettingsClickListener) and a Cancel button (CancelClickListener).
 */
package com.bradeno.tradedriver.common.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.location.LocationReporter;

/**
 * Shows the dialog asking the user to allow location access in the system settings.
 */
class LocationSettingsPrompt implements Runnable {
    final MainActivity activity;

    LocationSettingsPrompt(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog appears only if the activity is not finishing, LocationReporter reports
        // location as available and the app is in the foreground; otherwise the run is a no-op.
        if (LocationReporter.getInstance().isLocationAvailable()) {
            if (AppUtil.isAppRunningForeground(activity.getApplicationContext())) {
                activity.showAlertDialog("请在系统设置中，允许“陆鲸”使用您的位置。",
                        "使用您的位置来获取附近货源和商户信息。",
                        "设置", new OpenSettingsClickListener(this), "取消",
                        new CancelClickListener(this), false);
            }
        }
    }
}
