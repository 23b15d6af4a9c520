package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the business licence certification (openIdCardAdd), the same action as the refresh, reload and CertOwnerSubmitClickListener2
 * listeners.
 */
@NBSInstrumented
class CertOwnerRetryClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerRetryClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
