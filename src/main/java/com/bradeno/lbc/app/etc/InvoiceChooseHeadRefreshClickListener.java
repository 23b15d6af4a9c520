/*
 * Makes a tap on the invoice head chooser start a refresh by switching its refresh layout into the
 * refreshing state, between the tracing enter and exit calls.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceChooseHeadRefreshClickListener implements View.OnClickListener {
    final InvoiceChooseHeadActivity activity;

    InvoiceChooseHeadRefreshClickListener(InvoiceChooseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No load is called from here.
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
