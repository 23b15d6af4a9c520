package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler whose only action is loadIntentData, the same step that follows an open
 * marketing status.
 */
@NBSInstrumented
class RechargeSubmitClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeSubmitClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.loadIntentData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
