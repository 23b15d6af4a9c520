/*
 * Opens OrderQRCodeActivity for the order shown on GoodsOrderResultActivity, passing its order
 * number, merchant code and order type. It uses request code REQUEST_REFRESH_33, so the activity
 * receives a result when that screen closes.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.maintenance.OrderQRCodeActivity;

@NBSInstrumented
class OrderQrCodeClickListener implements View.OnClickListener {
    final GoodsOrderResultActivity activity;

    OrderQrCodeClickListener(GoodsOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // orderNo and merchantCode are plain activity fields, but the order type needs the loaded
        // order object. The tap is therefore ignored while order is null.
        if (activity.order != null) {
            Intent intent = new Intent(activity, OrderQRCodeActivity.class);
            intent.putExtra("orderNo", activity.orderNo);
            intent.putExtra("merchantCode", activity.merchantCode);
            intent.putExtra("orderType", activity.order.getOrdertype());
            activity.startActivityForResult(intent, GoodsOrderResultActivity.REQUEST_REFRESH_33);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
