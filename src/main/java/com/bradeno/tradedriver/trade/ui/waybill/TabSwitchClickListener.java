/*
 * Click listener that switches the parent HomeHallFragment to tab index 1, with tracing hooks
 * around the call.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabSwitchClickListener implements View.OnClickListener {

    final GoodsHomeFragment goodsFragment;

    TabSwitchClickListener(GoodsHomeFragment goodsFragment) {
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The cast requires GoodsHomeFragment to sit inside a HomeHallFragment. Any other parent
        // throws ClassCastException, and no parent at all gives a NullPointerException on the next
        // line.
        HomeHallFragment homeHallFragment = (HomeHallFragment) goodsFragment.getParentFragment();
        homeHallFragment.selectTab(1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
