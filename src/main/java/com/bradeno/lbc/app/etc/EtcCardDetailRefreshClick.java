/*
 * Click handler on the card detail screen whose only action is calling the activity's
 * setDefaultCard(), which decides what changes.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcCardDetailRefreshClick implements View.OnClickListener {
    final EtcCardDetailActivity activity;

    EtcCardDetailRefreshClick(EtcCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The handler passes no card, so setDefaultCard works from the activity's own state.
        activity.setDefaultCard();
        NBSEventTraceEngine.onClickEventExit();
    }
}
