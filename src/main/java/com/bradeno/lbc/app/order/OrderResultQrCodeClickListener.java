/*
 * Handles the QR-code button on OrderResultActivity. Once the order has loaded, it opens
 * OrderQRCodeActivity with the activity's orderNo and merchantCode and the order's type, waiting
 * for a result under requestResult.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.maintenance.OrderQRCodeActivity;

@NBSInstrumented
class OrderResultQrCodeClickListener implements View.OnClickListener {
    final OrderResultActivity activity;

    OrderResultQrCodeClickListener(OrderResultActivity orderResultActivity) {
        this.activity = orderResultActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Before the order has loaded, a tap does nothing, because the order type is read from the
        // order. The trace span is still closed below.
        if (this.activity.order != null) {
            Intent intent = new Intent(this.activity, OrderQRCodeActivity.class);
            intent.putExtra("orderNo", this.activity.orderNo);
            intent.putExtra("merchantCode", this.activity.merchantCode);
            intent.putExtra("orderType", this.activity.order.getOrdertype());
            this.activity.startActivityForResult(intent, OrderResultActivity.requestResult);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
