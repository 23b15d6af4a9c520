/*
 * Click handler on the recharge screen that opens InvoiceEditAffiliateProveActivity for a result
 * under request code 33. It passes edit type 3, the invoice head and taxpayer number from the
 * activity's invoiceInfo, and the selected card.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceEditClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    InvoiceEditClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, InvoiceEditAffiliateProveActivity.class);
        intent.putExtra("editType", 3);
        // activity.invoiceInfo must be non-null here, because it is dereferenced without a check.
        intent.putExtra("invoiceHead", activity.invoiceInfo.getInvoiceHead());
        // The new screen gets both the invoice head and the selected card.
        // InvoiceValidateClickListener compares that card's real name with the head before
        // choosing the affiliation check.
        intent.putExtra("etcCardRecordEntity", activity.selectedCard);
        intent.putExtra("taxIdNo", activity.invoiceInfo.getTaxPayerNo());
        activity.startActivityForResult(intent, 33);
        NBSEventTraceEngine.onClickEventExit();
    }
}
