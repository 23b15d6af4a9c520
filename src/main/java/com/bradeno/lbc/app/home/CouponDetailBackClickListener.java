/*
 * Shares the coupon shown in CouponDetailActivity when the attached view is clicked, by calling
 * shareCoupon between the trace enter and exit calls.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分享优惠券
 */
@NBSInstrumented
class CouponDetailBackClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailBackClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.shareCoupon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
