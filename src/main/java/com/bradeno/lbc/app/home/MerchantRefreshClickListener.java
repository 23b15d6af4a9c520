/*
 * Click handler that switches MerchantListActivity's refresh layout into the refreshing state. The
 * call is bracketed by the NBS click trace hooks.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MerchantRefreshClickListener implements View.OnClickListener {
    final MerchantListActivity activity;

    MerchantRefreshClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls surround the only statement, so they always come in
        // pairs.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
