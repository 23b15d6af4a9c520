/*
 * Retry handler shown on the cert add screen's empty view after a failed load. It reaches the
 * activity through the callback that created it and calls loadAndShow again.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoRetryClickListener2 implements View.OnClickListener {

    final CertInfoAddCallback callback;

    CertInfoRetryClickListener2(CertInfoAddCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.activity.loadAndShow();
        NBSEventTraceEngine.onClickEventExit();
    }
}
