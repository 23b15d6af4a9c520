/*
 * Click handler that passes the hotline number to AppSessionUtils.dialPhone, reaching the activity
 * through the CallServiceClickListener2 that built the dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;

/**
 * Call button of the hotline dialog. It dials InsuranceConstants.SERVICE_HOTLINE, using the outer
 * listener's activity as context.
 */
@NBSInstrumented
class CallHotlineClickListener implements View.OnClickListener {
    final CallServiceClickListener2 serviceClickListener;

    CallHotlineClickListener(CallServiceClickListener2 serviceClickListener) {
        this.serviceClickListener = serviceClickListener;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit bracket the dial call; any early return added here needs its
        // own onClickEventExit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AppSessionUtils.dialPhone(this.serviceClickListener.activity, InsuranceConstants.SERVICE_HOTLINE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
