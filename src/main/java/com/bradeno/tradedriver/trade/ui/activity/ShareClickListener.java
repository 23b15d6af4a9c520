/*
 * Click handler that shows the auth tip built from GoodsDetailActivity's identifyText and
 * partyType, both read when the tap happens, between the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    ShareClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TradeUtil.showAuthTip(this.activity.identifyText, this.activity.partyType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
