/*
 * Starts sharing from the broadcast detail screen, with the share call wrapped in the trace
 * engine's enter and exit hooks.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener implements View.OnClickListener {

    final BroadcastDetailActivity activity;

    ShareClickListener(BroadcastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.share();
        NBSEventTraceEngine.onClickEventExit();
    }
}
