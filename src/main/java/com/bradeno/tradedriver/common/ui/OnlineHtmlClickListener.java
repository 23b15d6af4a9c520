/*
 * When clicked, calls the activity's share(). The call sits between NBSEventTraceEngine click
 * enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OnlineHtmlClickListener implements View.OnClickListener {

    OnlineHtmlClickListener(OnlineHtmlActivity onlineHtmlActivity) {
        activity = onlineHtmlActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
      activity.  share();
        NBSEventTraceEngine.onClickEventExit();
    }
    final OnlineHtmlActivity activity;
}
