/*
 * Opens TradeSignedSelectActivity from GoodsDetailActivity and then finishes the detail screen,
 * all inside the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity.TradeSignedSelectActivity;

@NBSInstrumented
class SignedSelectClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    SignedSelectClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(this.activity, TradeSignedSelectActivity.class);
        this.activity.startActivity(intent);
        // Finishing after the launch removes the detail screen from the back stack, so going back
        // from the new screen does not return to it.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
