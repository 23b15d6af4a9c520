/*
 * Handles a discharge click, acting only when AppUtil.isDoubleClick() returns false. It then
 * records a StatService analytics event with id dischargeCargo and calls actionListener.onPay with
 * the bound waybill.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class DischargeClickListener implements android.view.View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;

    DischargeClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo) {
        adapter = waybilladapter;
        waybill = waybillinfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!AppUtil.isDoubleClick()) {
            StatService.onEvent(adapter.context, "dischargeCargo", "\u5B8C\u6210\u5378\u8D27");
            // actionListener is used here without a null check, so it must be set before this
            // button can be clicked.
            adapter.actionListener.onPay(waybill);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
