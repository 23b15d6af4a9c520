/*
 * Opens CouponListActivity in coupon-choosing mode for CouponPayActivity, passing the order amount
 * and merchant. The result comes back to the activity under REQUEST_SELECT_COUPON.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseCouponClickListener implements View.OnClickListener{
    final CouponPayActivity activity;

    ChooseCouponClickListener(CouponPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, CouponListActivity.class);
        intent.putExtra("isChooseCoupon", true);
        intent.putExtra("orderMoney", activity.orderMoney);
        // The couponCode extra is added only when the activity already holds a coupon code. With
        // none, the list receives no couponCode extra at all.
        if (activity.couponCode != null) {
            intent.putExtra("couponCode", activity.couponCode);
        }
        intent.putExtra("merchantEntity", activity.merchant);
        activity.startActivityForResult(intent, CouponPayActivity.REQUEST_SELECT_COUPON);
        NBSEventTraceEngine.onClickEventExit();
    }
}
