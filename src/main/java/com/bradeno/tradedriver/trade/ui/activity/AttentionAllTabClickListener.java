/*
 * Click handler for the first tab of the attention list. It sets the activity's attentionType to
 * 0, recolors the tabs, shows the first focus label, hides the second and reloads the list.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionAllTabClickListener implements View.OnClickListener {
    final TradeAttentionConcreteListActivity activity;

    AttentionAllTabClickListener(TradeAttentionConcreteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If type 0 is already active, return early so the list is not reloaded. The trace exit
        // must still run here to pair with the enter call.
        if (activity.attentionType == 0) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.attentionType = 0;
        activity.updateTabColors(0);
        activity.labelOneFocus.setVisibility(View.VISIBLE);
        activity.labelTwoFocus.setVisibility(View.GONE);
        activity.reload();
        NBSEventTraceEngine.onClickEventExit();
    }
}
