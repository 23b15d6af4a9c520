/*
 * Switches CouponPayActivity to state 2 and moves focus to the amount field. It schedules
 * CouponFocusRunnable to raise the keyboard 300 ms later. When no coupon is selected it also asks
 * the activity to load coupons.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponFocusClickListener implements View.OnClickListener{
    final CouponPayActivity activity;

    CouponFocusClickListener(CouponPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.switchState(2);
        // The field is made focusable before requestFocus, because requestFocus has no effect on a
        // view that cannot take focus.
        activity.amountEditText.setFocusable(true);
        activity.amountEditText.setFocusableInTouchMode(true);
        activity.amountEditText.requestFocus();
        activity.amountEditText.postDelayed(new CouponFocusRunnable(this), 300);
        if (activity.selectedCoupon == null) {
            activity.loadCoupons();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
