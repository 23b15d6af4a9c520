package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarInsuranceOrderConfirmClickListener implements View.OnClickListener {

    final CarInsuranceOrderConfirmActivity activity;

    CarInsuranceOrderConfirmClickListener(CarInsuranceOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The popup is anchored at titleBar.getRightView(), not at the clicked view.
        activity.popupMenu.show(activity.titleBar.getRightView());
        NBSEventTraceEngine.onClickEventExit();
    }
}
