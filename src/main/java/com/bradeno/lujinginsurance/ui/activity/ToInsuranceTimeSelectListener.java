package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.lujinginsurance.ui.view.timeview.TimePickerView;

import java.util.Date;

/**
 * Writes the picked date into timeView, using the format from ToInsuranceActivity.formatDate.
 */
class ToInsuranceTimeSelectListener implements TimePickerView.OnTimeSelectListener {

    final ToInsuranceActivity activity;

    ToInsuranceTimeSelectListener(ToInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date) {
        activity.timeView.setText(ToInsuranceActivity.formatDate(date));
    }
}
