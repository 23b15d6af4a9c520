/*
 * Tracing enter and exit calls surround the activity call, so the tracer records the click as one
 * event whatever confirmPaid does.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A thin delegate; the action logic lives in EtcPosPayActivity.confirmPaid.
 */
@NBSInstrumented
class EtcPosPayActionClickListener implements View.OnClickListener {
    /**
     * Set once at construction; every click acts on this same activity instance.
     */
    final EtcPosPayActivity activity;

    EtcPosPayActionClickListener(EtcPosPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmPaid();
        NBSEventTraceEngine.onClickEventExit();
    }
}
