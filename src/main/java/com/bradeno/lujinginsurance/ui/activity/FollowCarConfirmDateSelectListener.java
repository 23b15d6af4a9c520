/*
 * After a date is picked, sets agreementAccepted, shows the date in Chinese format, stores it as a
 * timestamp on insureInfo when insureInfo is present, and then updates the submit state.
 */
package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.timeview.TimePickerView;

import java.util.Date;

/**
 * 日期选择完毕回调
 */
class FollowCarConfirmDateSelectListener implements TimePickerView.OnTimeSelectListener {

    final FollowCarConfirmActivity activity;

    FollowCarConfirmDateSelectListener(FollowCarConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.agreementAccepted = true;
        activity.focusHolder.setText(activity.formatChineseDate(date));
        // Without insureInfo the date is only displayed, not stored.
        if (activity.insureInfo != null) {
            activity.insureInfo.setValiddate(activity.formatTimestamp(date));
        }
        // This runs last so the submit check sees both the new flag and the stored date.
        activity.updateSubmitState();
    }
}
