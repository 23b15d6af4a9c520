/*
 * Confirm button of the quoted-prices page's cancel dialog. On click it passes the activity's
 * orderId to requestQuote, reaching the activity through the menu listener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险报价页面取消投保确认监听
 */
@NBSInstrumented
class CarInsuranceQuotedPricesCancelConfirmListener implements View.OnClickListener {

    final CarInsuranceQuotedPricesMenuListener menu;

    CarInsuranceQuotedPricesCancelConfirmListener(CarInsuranceQuotedPricesMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The menu listener returns early on an empty orderId before building this dialog, so the
        // value was non-empty when the dialog opened.
        menu.activity.requestQuote(menu.activity.orderId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
