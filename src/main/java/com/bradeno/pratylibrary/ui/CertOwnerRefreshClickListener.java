/*
 * Calls CertOwnerMainActivity.openIdCardAdd on click and, despite the name, reloads no data.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Opens the business licence certification (openIdCardAdd), as the retry, reload and CertOwnerSubmitClickListener2 listeners do.
 */
@NBSInstrumented
class CertOwnerRefreshClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerRefreshClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Data reloads in this activity go through initData, which the upload callbacks and
        // CertOwnerRefreshRunnable call, not through this listener.
        activity.openIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
