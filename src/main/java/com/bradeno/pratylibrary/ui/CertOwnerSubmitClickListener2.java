package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the business licence certification (openIdCardAdd) and does not submit. CertOwnerSubmitClickListener is the one that calls
 * submit.
 */
@NBSInstrumented
class CertOwnerSubmitClickListener2 implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerSubmitClickListener2(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
