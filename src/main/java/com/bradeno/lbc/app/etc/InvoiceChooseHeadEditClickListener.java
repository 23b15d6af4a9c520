/*
 * Opens the same editor as the add listener, with the same card record extra, but waits for
 * request code 32 instead of REQUEST_ADD_HEAD.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceChooseHeadEditClickListener implements View.OnClickListener {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadEditClickListener(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, InvoiceEditAffiliateProveActivity.class);
        intent.putExtra("etcCardRecordEntity", activity.cardRecord);
        // The different request code is the only thing that lets the activity's result handling
        // tell this return apart from an add.
        activity.startActivityForResult(intent, 32);
        NBSEventTraceEngine.onClickEventExit();
    }
}
