/*
 * Save button of the policy holder page: a click passes the current goodsPara to validateInput,
 * the same call the confirm button makes, between the trace enter and exit calls.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/**
 * 保存按钮点击监听
 */
class PolicyHolderSaveListener implements View.OnClickListener {
    final GoodsInsurancePolicyHolderActivity activity;

    PolicyHolderSaveListener(GoodsInsurancePolicyHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.validateInput(activity.goodsPara);
        NBSEventTraceEngine.onClickEventExit();
    }
}
