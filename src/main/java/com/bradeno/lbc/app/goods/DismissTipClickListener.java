package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissTipClickListener implements View.OnClickListener {

    final GoodsDetailActivity activity;

    DismissTipClickListener(GoodsDetailActivity goodsDetailActivity) {
        activity = goodsDetailActivity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // 8 is View.GONE, so the tip stops taking space before the reload starts.
        this.activity.emptyView.setVisibility(8);
        this.activity.loadGoodsDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
