/*
 * Click handler on the recharge screen that branches on selectedCard. With a card chosen it opens
 * invoice creation through openInvoiceCreate. Without one it clears pendingApply and queries the
 * apply record.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeCardSelectClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeCardSelectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the null check on selectedCard decides the branch; no other card field is read
        // here.
        if (activity.selectedCard != null) {
            activity.openInvoiceCreate();
        } else {
            // The flag is reset first, so queryApplyRecord runs with pendingApply already false.
            activity.pendingApply = false;
            activity.queryApplyRecord();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
