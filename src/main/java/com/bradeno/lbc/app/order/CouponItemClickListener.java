/*
 * Ties one coupon code to a view, so that a tap calls CouponPayActivity.openPayConfirm with that
 * code. The code is fixed at construction, so each item needs its own listener.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponItemClickListener implements View.OnClickListener {
    final CouponPayActivity activity;
    final String code;

    CouponItemClickListener(CouponPayActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openPayConfirm(code);
        NBSEventTraceEngine.onClickEventExit();
    }
}
