/*
 * Retry handler for GoodsListByClassActivity: a tap calls loadGoodsList with whatever pageIndex
 * the activity holds, which is not reset here and may be past 1 after load-more.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsListByClassReloadClickListener implements View.OnClickListener {

    final GoodsListByClassActivity activity;

    GoodsListByClassReloadClickListener(GoodsListByClassActivity goodsListByClassActivity) {
        activity = goodsListByClassActivity;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Loads the current page again. Unlike the refresh listeners, it does not touch
        // refreshLayout.
        activity.loadGoodsList();
        NBSEventTraceEngine.onClickEventExit();
    }
}
