/*
 * Click handler for the second tab of the attention list. It mirrors the first tab's handler with
 * attentionType 1: it logs an event, recolors the tabs, swaps which focus label is visible and
 * reloads. A click while type 1 is already active only records the trace enter and exit.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionNearbyTabClickListener implements View.OnClickListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionNearbyTabClickListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.attentionType == 1) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The event is logged only for real switches, since it comes after the early return.
        activity.onEvent("attentionNeayByTab", "attentionNeayByTab");
        activity.attentionType = 1;
        activity.updateTabColors(1);
        activity.labelOneFocus.setVisibility(View.GONE);
        activity.labelTwoFocus.setVisibility(View.VISIBLE);
        activity.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
