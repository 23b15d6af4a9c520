/*
 * Confirm button of the cancel dialog: it shows the progress dialog with a cancelling message,
 * then asks the order detail activity to cancel its current order. It reaches the activity through
 * the popup menu listener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/**
 * 注销保险按钮点击监听器
 */
class OrderDetailCancelConfirmListener implements View.OnClickListener {
    final OrderDetailPopupMenuListener parent;//宿主

    OrderDetailCancelConfirmListener(OrderDetailPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        parent.activity.rulesDialog.show(parent.activity, "正在取消中...");
        parent.activity.cancelOrder(parent.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
