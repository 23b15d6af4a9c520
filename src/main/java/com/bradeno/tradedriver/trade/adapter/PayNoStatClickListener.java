/*
 * Unless AppUtil.isDoubleClick() returns true or no listener is set, it calls
 * actionListener.onItemAction with three arguments: the bound waybill, the tag of the
 * WaybillView's month text, and true.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.view.WaybillView;

@NBSInstrumented
class PayNoStatClickListener implements android.view.View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;
    final WaybillView waybillView;

    PayNoStatClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo, WaybillView waybillview) {
        adapter = waybilladapter;
        waybill = waybillinfo;
        waybillView = waybillview;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!AppUtil.isDoubleClick() && adapter.actionListener != null) {
            // The tag is cast to String, so it must be a String or null. The true flag is what
            // separates this path from PayNowClickListener, which passes false.
            adapter.actionListener.onItemAction(waybill, (String) waybillView.getMonthText().getTag(), true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
