/*
 * Click handler for GoodsDetailActivity that shows the identity-auth tip for the activity's
 * identifyText, read when the tap happens rather than when the listener is built, between the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    ActionClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TradeUtil.showIdentityAuthTip(this.activity.identifyText);
        NBSEventTraceEngine.onClickEventExit();
    }
}
