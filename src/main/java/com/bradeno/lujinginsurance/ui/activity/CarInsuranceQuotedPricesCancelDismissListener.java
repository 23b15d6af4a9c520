/*
 * Dismiss button of the quoted-prices cancel dialog. Its click records only the trace enter and
 * exit pair and changes no state.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险报价页面取消投保取消监听
 */
@NBSInstrumented
class CarInsuranceQuotedPricesCancelDismissListener implements View.OnClickListener {

    final CarInsuranceQuotedPricesMenuListener menu;

    CarInsuranceQuotedPricesCancelDismissListener(CarInsuranceQuotedPricesMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Enter and exit are called together, so the tap is still traced even though no action
        // follows.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
