/*
 * When the red packet widget is clicked, this opens CouponListActivity for a result with request
 * code 513. It passes the widget's amount text, its merchant and, when set, its red packet code.
 * The result returns through the Activity's onActivityResult, and the widget's context must be an
 * Activity.
 */
package com.bradeno.lbc.component.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.order.CouponListActivity;

@NBSInstrumented
class RedPacketClickListener2 implements View.OnClickListener {
    final RedPacketWidget widget;

    RedPacketClickListener2(RedPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View clicked) {
        NBSEventTraceEngine.onClickEventEnter(clicked, this);
        Intent intent = new Intent(this.widget.getContext(), CouponListActivity.class);
        intent.putExtra("isChooseCoupon", false);
        intent.putExtra("orderMoney", this.widget.amountText);
        // A null code is left out, so the extra is absent rather than null.
        if (this.widget.redPacketCode != null) {
            intent.putExtra("redPacketCode", this.widget.redPacketCode);
        }

        intent.putExtra("merchantEntity", this.widget.merchant);
        ((Activity)this.widget.getContext()).startActivityForResult(intent, 513);
        NBSEventTraceEngine.onClickEventExit();
    }
}
