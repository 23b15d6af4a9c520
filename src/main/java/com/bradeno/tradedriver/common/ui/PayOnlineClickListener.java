/*
 * On click, this goes through the activity's confirmExit rather than finishing the payment screen
 * directly. The call sits between NBSEventTraceEngine click enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayOnlineClickListener implements View.OnClickListener {

    PayOnlineClickListener(PayOnlineActivity onlineActivity) {
        activity = onlineActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.confirmExit();
        NBSEventTraceEngine.onClickEventExit();
    }
    final PayOnlineActivity activity;
}
