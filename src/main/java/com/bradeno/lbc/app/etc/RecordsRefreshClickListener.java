/*
 * Click handler that only sets the records screen's refreshLayout to refreshing, the same call
 * RecordsRefreshRunnable makes. The page reset and the order request are in
 * RecordsRefreshLayoutListener.onRefresh.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecordsRefreshClickListener implements View.OnClickListener {

    final RechargeRecordsActivity activity;

    RecordsRefreshClickListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
