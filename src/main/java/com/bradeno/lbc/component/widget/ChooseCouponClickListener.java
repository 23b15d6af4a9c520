/*
 * Opens the coupon list screen in choose mode when the coupon row of a CouponAndRedPacketWidget is
 * clicked. It passes the owner's order amount, its merchant and any coupon code already chosen,
 * and starts the screen for a result under request code 512, which the hosting Activity must match
 * in its result handling.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.order.CouponListActivity;

@NBSInstrumented
class ChooseCouponClickListener implements View.OnClickListener {
    final CouponAndRedPacketWidget owner;

    ChooseCouponClickListener(CouponAndRedPacketWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(owner.getContext(), CouponListActivity.class);
        intent.putExtra("isChooseCoupon", true);
        intent.putExtra("orderMoney", owner.amount);
        // The code extra is only added when the owner holds one, so a first selection opens the
        // list with no preselected coupon.
        if (owner.couponCode != null) {
            intent.putExtra("couponCode", owner.couponCode);
        }
        intent.putExtra("merchantEntity", owner.merchant);
        ((Activity) owner.getContext()).startActivityForResult(intent, 512);
        NBSEventTraceEngine.onClickEventExit();
    }
}
