/*
 * Dials the fixed hotline number from InsuranceConstants when the call prompt's positive button is
 * pressed. The activity, reached through the outer CallServiceClickListener, serves as the
 * context.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.lujinginsurance.business.common.insurance.InsuranceConstants;

@NBSInstrumented
class CallServiceConfirmClickListener implements View.OnClickListener {
    CallServiceConfirmClickListener(CallServiceClickListener outer) {
        this.outer = outer;
    }
    final CallServiceClickListener outer;
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        AppSessionUtils.dialPhone(outer.activity, InsuranceConstants.SERVICE_HOTLINE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
