/*
 * Sets CouponListActivity's refreshLayout to its refreshing state when the view is tapped. This
 * listener performs no loading of its own.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponListRefreshListener2 implements View.OnClickListener{
    final CouponListActivity activity;

    CouponListRefreshListener2(CouponListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
