/*
 * Submit button handler for the car form. It drops repeated taps, then submits only when the
 * activity's validation passes.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class CarInfoSubmitClickListener implements View.OnClickListener {

    final CarInfoActivity activity;

    CarInfoSubmitClickListener(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A repeated tap returns early, so the exit hook is also called here to keep enter and
        // exit paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (activity.validateInput(true)) {
            activity.submitCarInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
