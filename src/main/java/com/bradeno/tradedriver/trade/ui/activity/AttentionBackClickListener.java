/*
 * Back button handler for the attention list: it logs an event, returns RESULT_OK with an empty
 * Intent to the caller and closes the activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionBackClickListener implements View.OnClickListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionBackClickListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onEvent("attentionBackBtn", "attentionBackBtn");

        // The result is set before finish so the caller receives RESULT_OK rather than the default
        // canceled result.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
