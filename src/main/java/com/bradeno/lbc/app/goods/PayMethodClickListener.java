/*
 * Forwards a tap to the commit-order activity's openPayOrResult with the pay method string fixed
 * when this listener was built. NBS trace enter and exit calls wrap the tap.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayMethodClickListener implements View.OnClickListener {
    final GoodsCommitOrderActivity activity;
    final String payMethod;

    PayMethodClickListener(GoodsCommitOrderActivity activity, String payMethod) {
        this.activity = activity;
        this.payMethod = payMethod;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openPayOrResult(payMethod);
        NBSEventTraceEngine.onClickEventExit();
    }
}
