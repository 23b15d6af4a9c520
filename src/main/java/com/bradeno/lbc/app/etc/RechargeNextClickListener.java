/*
 * Click handler that only calls toggleInvoice on the recharge screen. The invoiceExpanded flag
 * read by InvoiceValidateClickListener belongs to the same activity.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeNextClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeNextClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.toggleInvoice();
        NBSEventTraceEngine.onClickEventExit();
    }
}
