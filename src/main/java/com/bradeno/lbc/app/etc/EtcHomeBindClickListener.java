/*
 * Records a bind-card tracking event, then starts the home activity's bind-card flow when tapped.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcHomeBindClickListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcHomeBindClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tracking comes before navigation, so the tap is counted before the bind flow takes over.
        activity.trackEvent("etcHomeBind", "ETC主页绑卡");
        activity.goBindCard();
        NBSEventTraceEngine.onClickEventExit();
    }
}
