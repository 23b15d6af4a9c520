/*
 * Confirm button of the order-info cancel dialog. On click it passes the page's orderId to
 * cancelOrder, and it reaches the page through the menu listener that built the dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险订单信息页面取消投保确认监听
 */
@NBSInstrumented
class CarInsuranceOrderInfoCancelConfirmListener implements View.OnClickListener {

    /**
     * This is the menu listener that created the dialog. Its activity field is how this listener
     * reaches the order page.
     */
    final CarInsuranceOrderInfoMenuListener menu;

    CarInsuranceOrderInfoCancelConfirmListener(CarInsuranceOrderInfoMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // orderId is read when the button is pressed, not when the dialog was built, so it carries
        // the activity's current value.
        menu.activity.cancelOrder(menu.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
