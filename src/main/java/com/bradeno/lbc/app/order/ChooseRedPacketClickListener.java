/*
 * Opens CouponListActivity for choosing a red packet, passing the order amount, merchant and any
 * red packet code already held. The result comes back to CouponPayActivity under
 * REQUEST_SELECT_REDPACKET.
 */
package com.bradeno.lbc.app.order;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseRedPacketClickListener implements View.OnClickListener{
    final CouponPayActivity activity;

    ChooseRedPacketClickListener(CouponPayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, CouponListActivity.class);
        // The same list screen serves coupons and red packets. A false isChooseCoupon is the only
        // flag that tells this launch apart from ChooseCouponClickListener.
        intent.putExtra("isChooseCoupon", false);
        intent.putExtra("orderMoney", activity.orderMoney);
        if (activity.redPacketCode != null) {
            intent.putExtra("redPacketCode", activity.redPacketCode);
        }
        intent.putExtra("merchantEntity", activity.merchant);
        activity.startActivityForResult(intent, CouponPayActivity.REQUEST_SELECT_REDPACKET);
        NBSEventTraceEngine.onClickEventExit();
    }
}
