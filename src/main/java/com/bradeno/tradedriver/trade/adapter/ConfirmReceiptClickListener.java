/*
 * Passes the bound waybill to the waybill adapter's actionListener.onEvaluate. It skips the call
 * when AppUtil.isDoubleClick() returns true or when no listener is set, all inside the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class ConfirmReceiptClickListener implements android.view.View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;

    ConfirmReceiptClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo) {
        adapter = waybilladapter;
        waybill = waybillinfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // isDoubleClick is evaluated first, so it runs on every click even when no listener is
        // set.
        if (!AppUtil.isDoubleClick() && adapter.actionListener != null) {
            adapter.actionListener.onEvaluate(waybill);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
