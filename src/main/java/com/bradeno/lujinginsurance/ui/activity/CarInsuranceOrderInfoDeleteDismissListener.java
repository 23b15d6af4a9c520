/*
 * Dismiss button of the order-info delete dialog. Its click records only the trace enter and exit
 * pair and makes no change to the order.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险订单信息页面删除取消监听
 */
@NBSInstrumented
class CarInsuranceOrderInfoDeleteDismissListener implements View.OnClickListener {

    final CarInsuranceOrderInfoMenuListener menu;

    CarInsuranceOrderInfoDeleteDismissListener(CarInsuranceOrderInfoMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // The paired trace calls are all this handler does, so the tracer still counts the press.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
