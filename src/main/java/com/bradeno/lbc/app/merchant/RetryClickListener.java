/*
 * Handles the retry button on the list screen's empty state by turning the refresh spinner back
 * on. Each click is wrapped in the trace engine's enter and exit calls.
 */
package com.bradeno.lbc.app.merchant;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final GoodsBelongMerchantListActivity activity;

    RetryClickListener(GoodsBelongMerchantListActivity param) {
        this.activity = param;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
