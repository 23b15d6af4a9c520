package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the identity certification screen. Keep any added work between the trace enter and exit calls.
 */
@NBSInstrumented
class CertOwnerDetailClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerDetailClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openLegalIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
