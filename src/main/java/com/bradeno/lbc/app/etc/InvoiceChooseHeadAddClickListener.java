/*
 * Opens the affiliation-proof editor to add an invoice head for the current card record, waiting
 * for a result under REQUEST_ADD_HEAD.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceChooseHeadAddClickListener implements View.OnClickListener {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadAddClickListener(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, InvoiceEditAffiliateProveActivity.class);
        // The card record is forwarded under etcCardRecordEntity and no editType is set, unlike
        // the affiliates add listener, which sends editType 1.
        intent.putExtra("etcCardRecordEntity", activity.cardRecord);
        activity.startActivityForResult(intent, InvoiceChooseHeadActivity.REQUEST_ADD_HEAD);
        NBSEventTraceEngine.onClickEventExit();
    }
}
