/*
 * Confirm button of the delete dialog: it calls requestRefund on the order detail activity for its
 * current orderId. It reaches the activity through the popup menu listener that built the dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/**
 * 确认删除按钮监听
 */
class OrderDetailDeleteConfirmListener implements View.OnClickListener {
    final OrderDetailPopupMenuListener parent;

    OrderDetailDeleteConfirmListener(OrderDetailPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        parent.activity.requestRefund(parent.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
