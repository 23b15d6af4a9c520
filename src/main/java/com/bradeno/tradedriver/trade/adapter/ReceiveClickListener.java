/*
 * Calls actionListener.onItemClick with the bound waybill unless AppUtil.isDoubleClick() returns
 * true, inside the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class ReceiveClickListener implements View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;

    ReceiveClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo) {
        adapter = waybilladapter;
        waybill = waybillinfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!AppUtil.isDoubleClick()) {
            // There is no null check, so actionListener must be set before this view can be
            // clicked.
            adapter.actionListener.onItemClick(waybill);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
