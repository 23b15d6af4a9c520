/*
 * Opens the car structure picker with the stored carStruct preselected, so reopening the picker
 * starts at the last choice. CarSecondOptionClickListener is the class that writes that field.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarSecondPickerClickListener implements View.OnClickListener {

    final CarInfoActivity activity;

    CarSecondPickerClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.carStructPicker.setSelectedItem(activity.carStruct);
        activity.carStructPicker.show();
        NBSEventTraceEngine.onClickEventExit();
    }

}
