/*
 * Retries a call when clicked: it hides the cancel and failed layouts, shows the request layout
 * with a connecting tip, and then asks CallActivity to request the call.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConnectClickListener implements View.OnClickListener {

    final CallActivity activity;

    ConnectClickListener(CallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.cancelLayout.setVisibility(View.GONE);
        activity.failedLayout.setVisibility(View.GONE);
        activity.requestLayout.setVisibility(View.VISIBLE);
        activity.responseTipView.setText("正在建立连接");
        // The layouts are switched before requestCall so the request state is already on screen
        // while the call is made.
        activity.requestCall();
        NBSEventTraceEngine.onClickEventExit();
    }
}
