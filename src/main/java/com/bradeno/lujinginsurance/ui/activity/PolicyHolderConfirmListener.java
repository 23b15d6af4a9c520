/*
 * Confirm button of the policy holder page: each click passes the activity's current form
 * parameters to validateInput, between the trace enter and exit calls.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/**
 * 确认按钮点击监听器
 */
class PolicyHolderConfirmListener implements View.OnClickListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderConfirmListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.validateInput(activity.goodsPara);
        NBSEventTraceEngine.onClickEventExit();
    }
}
