/*
 * Click handler whose only action is finishing the recharge screen, the same as
 * RechargeBackClickListener, between the trace engine's enter and exit calls.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeCloseClickListener2 implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeCloseClickListener2(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
