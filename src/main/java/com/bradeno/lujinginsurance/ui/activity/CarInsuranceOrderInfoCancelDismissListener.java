/*
 * Dismiss button of the order-info cancel dialog. Its click runs only the trace enter and exit
 * pair, so the order is left unchanged.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险订单信息页面取消投保取消监听
 */
@NBSInstrumented
class CarInsuranceOrderInfoCancelDismissListener implements View.OnClickListener {

    final CarInsuranceOrderInfoMenuListener menu;

    CarInsuranceOrderInfoCancelDismissListener(CarInsuranceOrderInfoMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit come back to back, so the tracer still records the press even though
        // nothing else happens.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
