/*
 * Dials the service phone number held by the order detail activity when its view is clicked,
 * between the click trace enter and exit calls.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
/**
 * 电话监听器
 */
class OrderDetailCallListener implements View.OnClickListener {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailCallListener(GoodsInsuranceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // servicePhone is read at click time, so the value set at that moment is dialed.
        AppSessionUtils.dialPhone(activity, activity.servicePhone);
        NBSEventTraceEngine.onClickEventExit();
    }
}
