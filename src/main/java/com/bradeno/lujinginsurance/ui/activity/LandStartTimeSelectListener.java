/*
 * Checks a start time picked in GoodsLandInsuredActivity's wheel dialog: a time later than now is
 * shown and stored, and any other time leaves both unchanged and shows a toast.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.lujinginsurance.ui.view.DateTimeWheelDialog;

class LandStartTimeSelectListener implements DateTimeWheelDialog.SelectListener {
    final GoodsLandInsuredActivity activity;

    LandStartTimeSelectListener(GoodsLandInsuredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(String time) {
        // the start time must lie in the future
        if (System.currentTimeMillis() < TimeFormatter.toMillis(time)) {
            // The test is strict, so a time equal to the current millisecond is rejected as well.
            this.activity.startTimeView.setValueText(time);
            this.activity.insurancePara.setStrStartTime(time);
            return;
        }
        this.activity.showToast("起运时间不能早于投保时间,请重新选择");
    }
}
