/*
 * Handles the confirm button of CouponListActivity by returning RESULT_OK with the item count of
 * whichever list is showing, coupons or red packets, and then closing the activity. No selected
 * entity goes into the result; choosing an item goes through the item click listener instead.
 */
package com.bradeno.lbc.app.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.R;

@NBSInstrumented
class CouponListConfirmListener implements View.OnClickListener {
    final CouponListActivity activity;

    CouponListConfirmListener(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        int couponCount;
        // The flag picks both the adapter and the extra key, so the caller receives only one of
        // couponCount or redpacketCount.
        if (this.activity.isChooseCoupon) {
            couponCount = this.activity.couponAdapter.getCount();
            intent.putExtra("couponCount", couponCount);
        } else {
            couponCount = this.activity.redPacketAdapter.getCount();
            intent.putExtra("redpacketCount", couponCount);
        }
        // The action text is recoloured only when a coupon or red-packet code is already set, and
        // the activity finishes straight after.
        if (!TextUtils.isEmpty(this.activity.couponCode) || !TextUtils.isEmpty(this.activity.redPacketCode)) {
            this.activity.actionText.setTextColor(this.activity.getResources().getColor(R.color.action_text_selected));
        }
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
