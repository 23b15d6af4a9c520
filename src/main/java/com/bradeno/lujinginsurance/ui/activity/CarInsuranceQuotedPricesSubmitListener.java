/*
 * When clicked, shows the activity's popup menu anchored to the title bar's right view.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 车险报价页面弹出菜单点击监听
 */
@NBSInstrumented
class CarInsuranceQuotedPricesSubmitListener implements View.OnClickListener {

    final CarInsuranceQuotedPricesActivity activity;

    CarInsuranceQuotedPricesSubmitListener(CarInsuranceQuotedPricesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // popupMenu and titleBar must both be set on the activity before this click can arrive,
        // since each is dereferenced here.
        activity.popupMenu.show(activity.titleBar.getRightView());
        NBSEventTraceEngine.onClickEventExit();
    }
}
