/*
 * Opens the length selector of the nearby-goods fragment when the filter button is clicked. A
 * double click is ignored, and every return path calls the exit hook, so the enter and exit trace
 * calls stay paired.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class NearbyFilterClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stat event is recorded before the double-click check, so a rejected repeat tap is
        // still counted.
        nearbyGoodsFragment.recordStatEvent("homeNeayByTypeAndLengthBtn",
                "homeNeayByTypeAndLengthBtn");
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        nearbyGoodsFragment.openLengthSelector();
        NBSEventTraceEngine.onClickEventExit();
    }

    NearbyFilterClickListener(NearbyGoodsFragment nearbyGoodsFragment) {
        this.nearbyGoodsFragment = nearbyGoodsFragment;
    }

    NearbyGoodsFragment nearbyGoodsFragment;

}
