/*
 * Confirm button of the order-info delete dialog. On click it passes the page's orderId to
 * deleteOrder, reaching the page through the menu listener that built the dialog.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险订单信息页面删除确认监听
 */
@NBSInstrumented
class CarInsuranceOrderInfoDeleteConfirmListener implements View.OnClickListener {

    final CarInsuranceOrderInfoMenuListener menu;

    CarInsuranceOrderInfoDeleteConfirmListener(CarInsuranceOrderInfoMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // orderId is read at click time, so it reflects the activity's value at that moment, not
        // when the dialog opened.
        menu.activity.deleteOrder(menu.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
