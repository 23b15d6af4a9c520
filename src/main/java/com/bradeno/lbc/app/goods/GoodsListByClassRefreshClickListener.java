/*
 * Tapping the bound view only puts refreshLayout into its refreshing state; no load method is
 * called directly here, unlike GoodsListByClassReloadClickListener.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsListByClassRefreshClickListener implements View.OnClickListener {

    final GoodsListByClassActivity activity;

    GoodsListByClassRefreshClickListener(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Whatever loading follows depends on how refreshLayout reacts to setRefreshing(true).
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
