/*
 * Returns the tapped coupon or red packet to the caller of CouponListActivity and closes it. The
 * list position is first shifted past the header views and checked against the active adapter. The
 * entity and the list count then go into the result Intent, under keys chosen by isChooseCoupon.
 */
package com.bradeno.lbc.app.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;

@NBSInstrumented
class CouponListItemClickListener implements AdapterView.OnItemClickListener {
    final CouponListActivity activity;

    CouponListItemClickListener(CouponListActivity couponListActivity) {
        this.activity = couponListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header rows take the first positions. With one header, position 3 maps to item 2, and
        // tapping the header gives -1, which is ignored.
        int i = position - this.activity.listView.getHeaderViewsCount();
        int totalCount = this.activity.isChooseCoupon ? this.activity.couponAdapter.getCount() : this.activity.redPacketAdapter.getCount();
        // Out-of-range taps return early but still close the trace span opened above.
        if (i < 0 || i >= totalCount) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        Intent data = new Intent();
        int count;
        if (this.activity.isChooseCoupon) {
            data.putExtra("couponEntity", (AbleUseCouponEntity) this.activity.couponAdapter.getItem(i));
            count = this.activity.couponAdapter.getCount();
            data.putExtra("couponCount", count);
        } else {
            data.putExtra("redpacketEntity", (RedPacketEntity) this.activity.redPacketAdapter.getItem(i));
            count = this.activity.redPacketAdapter.getCount();
            data.putExtra("redpacketCount", count);
        }
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
