/*
 * Click handler that passes the tap straight to PayConfirmActivity.finishWithResult, wrapped in
 * the same trace enter/exit pair as the other click listeners.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayConfirmClickListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmClickListener(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finishWithResult();
        NBSEventTraceEngine.onClickEventExit();
    }
}
