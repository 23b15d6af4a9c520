/*
 * Click handler that only sets the order list's refresh layout to refreshing; it sends no request
 * itself.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderListRefreshClickListener implements View.OnClickListener {
    final OrderListActivity activity;

    OrderListRefreshClickListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This is the same call that OrderListTabListener makes after a tab change.
        this.activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
