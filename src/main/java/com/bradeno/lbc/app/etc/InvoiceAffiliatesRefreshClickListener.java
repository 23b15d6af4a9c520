/*
 * Starts a refresh on the invoice affiliates screen by setting its refresh layout to refreshing,
 * the same pattern the other refresh click listeners here use.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceAffiliatesRefreshClickListener implements View.OnClickListener {
    final InvoiceAffiliatesActivity activity;

    InvoiceAffiliatesRefreshClickListener(InvoiceAffiliatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the layout state is touched.
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
