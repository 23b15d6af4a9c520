/*
 * Confirm-button handler of the cancel-waybill dialog. It reaches WayBillDetailActivity through
 * the CancelWayBillClickListener that created it and calls cancelTrade, between the click-trace
 * enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelWayBillConfirmListener implements View.OnClickListener {
    final CancelWayBillClickListener parent;

    CancelWayBillConfirmListener(CancelWayBillClickListener cancelWayBillClickListener) {
        this.parent = cancelWayBillClickListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.parent.activity.cancelTrade();
        NBSEventTraceEngine.onClickEventExit();
    }
}
