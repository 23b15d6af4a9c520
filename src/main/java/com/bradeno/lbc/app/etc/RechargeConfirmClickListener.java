/*
 * Click handler that calls the recharge screen's startAuth directly. It skips the invoice checks
 * that InvoiceValidateClickListener runs before reaching the same call.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeConfirmClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeConfirmClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startAuth();
        NBSEventTraceEngine.onClickEventExit();
    }
}
