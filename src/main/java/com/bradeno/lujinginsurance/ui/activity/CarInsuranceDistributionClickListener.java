/*
 * Opens the insurance protocol page when clicked, by calling the activity's openDispatchPage with
 * false, 0 and the protocol URL from UrlConfig.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.config.UrlConfig;

/**
 * 车险分布保险协议点击事件处理
 */
@NBSInstrumented
class CarInsuranceDistributionClickListener implements View.OnClickListener {

    final CarInsuranceDistributionActivity activity;

    CarInsuranceDistributionClickListener(CarInsuranceDistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The work sits between the trace enter and exit calls, so the tracer records the whole
        // handling of this click.
        activity.openDispatchPage(false, 0, UrlConfig.insuranceProtocolUrl);
        NBSEventTraceEngine.onClickEventExit();
    }
}
