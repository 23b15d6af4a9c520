/*
 * Starts waybill cancellation from the detail screen. After a double-tap guard, it reports the
 * "cancleWaybill" event through onEvent and shows a confirm dialog. Only that dialog's confirm
 * button, through CancelWayBillConfirmListener, calls cancelTrade.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class CancelWayBillClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    CancelWayBillClickListener(WayBillDetailActivity wayBillDetailActivity) {
        this.activity = wayBillDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A tap inside the double-click window is dropped, but onClickEventExit still runs so the
        // trace enter and exit calls stay paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.onEvent("cancleWaybill", null);
        // A new confirm listener is built on each tap, holding this listener so it can reach the
        // activity.
        this.activity.showAlertDialog(null, "您确定要取消运单吗？", "确定", new CancelWayBillConfirmListener(this), "取消", null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
