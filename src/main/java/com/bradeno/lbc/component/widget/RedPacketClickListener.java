/*
 * Opens the coupon list screen in red-packet mode when the red packet row of a
 * CouponAndRedPacketWidget is clicked. It passes the owner's order amount, its merchant and any
 * red packet code already chosen, and starts the screen for a result under request code 513.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.order.CouponListActivity;

@NBSInstrumented
class RedPacketClickListener implements View.OnClickListener {

    final CouponAndRedPacketWidget owner;

    RedPacketClickListener(CouponAndRedPacketWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(owner.getContext(), CouponListActivity.class);
        // False tells the list screen to show red packets rather than coupons. The same extra key
        // is used as in the coupon listener.
        intent.putExtra("isChooseCoupon", false);
        intent.putExtra("orderMoney", owner.amount);
        if (owner.redPacketCode != null) {
            intent.putExtra("redPacketCode", owner.redPacketCode);
        }
        intent.putExtra("merchantEntity", owner.merchant);
        ((Activity) owner.getContext()).startActivityForResult(intent, 513);
        NBSEventTraceEngine.onClickEventExit();
    }
}
