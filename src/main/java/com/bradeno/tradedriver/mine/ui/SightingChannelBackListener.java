/*
 * Back button of the channel screen: a click closes the activity, and the close happens between
 * the trace engine's enter and exit calls.
 */
package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SightingChannelBackListener implements View.OnClickListener {
    final SightingChannelActivity activity;

    SightingChannelBackListener(SightingChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
