/*
 * Click handler that passes a value and an extra string to the recharge screen's startPayment.
 * Both strings are fixed when the listener is built, so each pair of arguments needs its own
 * instance.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeParamClickListener implements View.OnClickListener {

    final RechargeActivity activity;
    final String value;
    final String extra;

    RechargeParamClickListener(RechargeActivity activity, String value, String extra) {
        this.activity = activity;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startPayment(value, extra);
        NBSEventTraceEngine.onClickEventExit();
    }
}
