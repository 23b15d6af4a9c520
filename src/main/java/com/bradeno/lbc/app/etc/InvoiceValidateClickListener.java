/*
 * Click handler that gates the recharge screen's authorization step on invoice data. When the
 * invoice section is expanded it requires invoiceInfo, and it routes to checkInvoiceAffiliated if
 * the invoice head differs from the selected card's real name. Every other case calls startAuth.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceValidateClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    InvoiceValidateClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the invoice section is expanded but has no invoice info, the click stops here with a
        // toast, and the early return also calls the exit trace.
        if (activity.invoiceExpanded && activity.invoiceInfo == null) {
            activity.showToast("发票信息未填写哦");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Each operand is null-checked before equals. A missing head or card, a head that matches
        // the card's real name, or a collapsed section all fall through to startAuth.
        if (activity.invoiceExpanded && activity.invoiceInfo != null && activity.invoiceInfo.getInvoiceHead() != null &&
                activity.selectedCard != null && !activity.invoiceInfo.getInvoiceHead().equals(activity.selectedCard.getRealName())) {
            activity.checkInvoiceAffiliated();
        } else {
            activity.startAuth();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
