/*
 * Click handler on the recharge screen that shows a blank loading indicator and then calls
 * submitOrder. Because showLoading runs first, the indicator is already visible when submitOrder
 * starts.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeClearClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeClearClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showLoading("");
        activity.submitOrder();
        NBSEventTraceEngine.onClickEventExit();
    }
}
