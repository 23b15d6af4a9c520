/*
 * Handles a pick in the car structure list. The option text is read from the clicked view's tag,
 * so each option view must carry a String tag.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarSecondOptionClickListener implements View.OnClickListener {

    final CarInfoActivity activity;

    CarSecondOptionClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String option = (String) v.getTag();
        // The label and the carStruct field are updated before the refresh, so the submit button
        // check sees the new value.
        activity.carStructView.setText(option);
        activity.carStruct = option;
        activity.refreshSubmitButton();
        NBSEventTraceEngine.onClickEventExit();
    }

}
