package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler whose only action is refreshPage. The recharge request itself is sent by
 * submitRecharge.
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
        activity.refreshPage();
        NBSEventTraceEngine.onClickEventExit();
    }
}
