/*
 * Click handler on the waybill detail screen that opens the evaluation flow through
 * WayBillDetailActivity.openEvaluate, between the click-trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener2 implements View.OnClickListener {
    /**
     * The listener keeps no state of its own beyond this activity reference.
     */
    final WayBillDetailActivity activity;

    RefreshClickListener2(WayBillDetailActivity wayBillDetailActivity) {
        this.activity = wayBillDetailActivity;
    }

    @Override
    public void onClick(View view) {
        // Every tap calls openEvaluate; there is no double-click check here.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.openEvaluate();
        NBSEventTraceEngine.onClickEventExit();
    }
}
