/*
 * Bind confirmation handler: it records an analytics event, then asks EtcBindActivity to submit
 * the binding.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcBindSuccessClick implements View.OnClickListener {
    final EtcBindActivity activity;

    EtcBindSuccessClick(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The label means "card bound successfully". It is logged before submitBind runs, so it is
        // sent whatever submitBind then does.
        activity.trackEvent("etcBindCard", "绑卡成功");
        activity.submitBind();
        NBSEventTraceEngine.onClickEventExit();
    }
}
