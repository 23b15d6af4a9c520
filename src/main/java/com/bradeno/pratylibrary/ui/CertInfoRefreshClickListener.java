/*
 * Calls CertInfoMainActivity.openDrivingCardEdit on click, and CertInfoRetryClickListener does
 * exactly the same.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoRefreshClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoRefreshClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Despite the name, nothing is reloaded here; data refresh is done by initData in the
        // callbacks and runnables.
        activity.openDrivingCardEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
