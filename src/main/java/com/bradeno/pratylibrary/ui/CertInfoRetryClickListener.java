/*
 * Calls CertInfoMainActivity.openDrivingCardEdit on click, the same action as
 * CertInfoRefreshClickListener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoRetryClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoRetryClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is retried or queried again here; apart from tracing, the only effect is the
        // call to the activity's edit method.
        activity.openDrivingCardEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
