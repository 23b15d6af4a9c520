/*
 * Gives a second home-page control the same action as the primary bind listener: log etcHomeBind,
 * then call goBindCard.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcHomeBindSecondaryClickListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcHomeBindSecondaryClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the same event id as the primary bind control, so taps on both report under one
        // event.
        activity.trackEvent("etcHomeBind", "ETC主页绑卡");
        activity.goBindCard();
        NBSEventTraceEngine.onClickEventExit();
    }
}
