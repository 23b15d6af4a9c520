/*
 * Logs under the tag setStatuspayedFreight, then passes the bound waybill to
 * actionListener.onEvaluate when a listener is set. The log message differs from the one in
 * OfflinePaidRateClickListener, and the action is the same.
 */
package com.bradeno.tradedriver.trade.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;

@NBSInstrumented
class OnlinePaidRateClickListener implements android.view.View.OnClickListener {
    final WaybillAdapter adapter;
    final WayBillInfo waybill;

    OnlinePaidRateClickListener(WaybillAdapter waybilladapter, WayBillInfo waybillinfo) {
        adapter = waybilladapter;
        waybill = waybillinfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        LogUtil.log("setStatuspayedFreight", "\u7ebf\u4e0a\u5df2\u4ed8\u8fd0\u8d39\u53bb\u8bc4\u4ef7\u8d27\u4e3b");
        // This listener has no AppUtil.isDoubleClick check, so every click reaches onEvaluate.
        if (adapter.actionListener != null) {
            adapter.actionListener.onEvaluate(waybill);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
