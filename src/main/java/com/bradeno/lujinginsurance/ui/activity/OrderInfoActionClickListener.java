/*
 * When the title bar's right view is tapped, opens the order-info screen's popup menu anchored to
 * that view, between tracing enter and exit calls. It reads popupMenu and titleBar straight from
 * the activity, so both must exist before a click arrives.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderInfoActionClickListener implements View.OnClickListener {
    final CarInsuranceOrderInfoActivity activity;

    OrderInfoActionClickListener(CarInsuranceOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.popupMenu.show(this.activity.titleBar.getRightView());
        NBSEventTraceEngine.onClickEventExit();
    }
}
