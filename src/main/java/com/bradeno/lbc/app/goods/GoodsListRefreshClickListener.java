/*
 * Tapping the bound view sets GoodsListActivity's refreshLayout to refreshing; no load call is
 * made here, so what follows depends on refreshLayout.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsListRefreshClickListener implements View.OnClickListener {

    final GoodsListActivity activity;

    GoodsListRefreshClickListener(GoodsListActivity goodsListActivity) {
        activity = goodsListActivity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
