/*
 * Forwards taps on the bound pay-type views to GoodsSelectPayTypeActivity.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayTypeClickListener2 implements View.OnClickListener {

    final GoodsSelectPayTypeActivity activity;

    PayTypeClickListener2(GoodsSelectPayTypeActivity goodsSelectPayTypeActivity) {
        activity = goodsSelectPayTypeActivity;
    }

    public void onClick(View view) {
        // The trace enter and exit calls sit around the forwarded call, so the click is recorded
        // even though the activity does the work.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All handling lives in the activity's onOptionClicked, which receives the tapped
        // view.
        activity.onOptionClicked(view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
