/*
 * On tap, hides the activity's emptyView and asks GoodsDetailActivity to load the goods detail
 * again, so the empty-state view works as a retry button.
 */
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
        // The trace enter and exit calls bracket the whole handler so the tap is recorded as one
        // click event.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Hidden as GONE, so the tip stops taking space before the reload starts.
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.loadGoodsDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
