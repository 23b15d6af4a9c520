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
        // Delegates to the activity's reload. Unlike the refresh listeners, it does not touch
        // refreshLayout.
        activity.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
