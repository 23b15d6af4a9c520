/*
 * Opens the type and length selection screen from the attention list, ignoring taps that
 * AppUtil.isDoubleClick reports as repeats. The event is logged only after the repeat check, so
 * dropped taps are not counted.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class AttentionTypeLengthClickListener implements View.OnClickListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionTypeLengthClickListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            // double click
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.onEvent("attentionTypeAndLengthBtn", "attentionTypeAndLengthBtn");
        activity.startSelectActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
