/*
 * Opens the province picker with the stored plateProvince preselected, so reopening the picker
 * starts at the last choice. CarOptionClickListener is the class that writes that field.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarPickerClickListener implements View.OnClickListener {

    final CarInfoActivity activity;

    CarPickerClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.provincePicker.setSelectedItem(activity.plateProvince);
        activity.provincePicker.show();
        NBSEventTraceEngine.onClickEventExit();
    }

}
