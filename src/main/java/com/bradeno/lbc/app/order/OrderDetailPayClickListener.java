/*
 * Handles the pay button on OrderDetailActivity by opening PayConfirmActivity for the loaded
 * order. It passes the order number and merchant id and waits for a result under REQUEST_REFRESH.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailPayClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailPayClickListener(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.trackEvent("orderDetailToPay", "订单详情付款");
        // The button is made unclickable here, and a PayButtonEnableTask makes it clickable again
        // 1500 ms later, so taps inside that window are not handled.
        this.activity.actionButton.setClickable(false);
        this.activity.actionButton.postDelayed(new PayButtonEnableTask(this), 1500);
        Intent intent = new Intent(this.activity, PayConfirmActivity.class);
        // order must be non-null here, because getOrderno is called on it directly.
        intent.putExtra("orderNo", this.activity.order.getOrderno());
        intent.putExtra("merchantCode", this.activity.order.getMerchantid());
        this.activity.startActivityForResult(intent, OrderDetailActivity.REQUEST_REFRESH);
        NBSEventTraceEngine.onClickEventExit();
    }
}
