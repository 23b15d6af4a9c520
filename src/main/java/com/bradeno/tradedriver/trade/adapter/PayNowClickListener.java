/*
 * Unless AppUtil.isDoubleClick() returns true, it records a StatService event with id
 * waybillPayRightnow. It then calls actionListener.onItemAction with the bound waybill, the month
 * text's tag and false.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.view.WaybillView;

@NBSInstrumented
class PayNowClickListener implements View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;
    final WaybillView waybillView;

    PayNowClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo, WaybillView waybillview) {
        adapter = waybilladapter;
        waybill = waybillinfo;
        waybillView = waybillview;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!AppUtil.isDoubleClick()) {
            // The analytics event is recorded even when no actionListener is set, because the null
            // check comes after it.
            StatService.onEvent(adapter.context, "waybillPayRightnow", "\u4ED8\u4FE1\u606F\u8D39");
            if (adapter.actionListener != null) {
                // The month tag is cast to String, so it must be a String or null when clicked.
                adapter.actionListener.onItemAction(waybill, (String) waybillView.getMonthText().getTag(), false);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
