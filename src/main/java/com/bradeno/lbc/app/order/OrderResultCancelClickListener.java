/*
 * Handles the cancel button on OrderResultActivity by showing a confirm dialog. Its positive
 * button is an OrderResultCancelConfirmListener that wraps this listener so it can reach the
 * activity; the negative button has no listener.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderResultCancelClickListener implements View.OnClickListener {
    final OrderResultActivity activity;

    OrderResultCancelClickListener(OrderResultActivity orderResultActivity) {
        this.activity = orderResultActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.showConfirmDialog("", "放弃预约此次保养套餐？", "确定", new OrderResultCancelConfirmListener(this), "我再想想", null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
