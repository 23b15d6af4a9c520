/*
 * Click listener that asks GoodsHomeFragment to request location authorization, with a tracing
 * enter hook before the call and an exit hook after it.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsFragmentClickListener implements View.OnClickListener {

    final GoodsHomeFragment goodsFragment;

    GoodsFragmentClickListener(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onClick(View v) {
        // The exit hook runs after the call and closes the trace opened here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        goodsFragment.requestLocationAuth();
        NBSEventTraceEngine.onClickEventExit();
    }
}
