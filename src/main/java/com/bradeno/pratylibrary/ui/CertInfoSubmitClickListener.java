/*
 * Calls CertInfoMainActivity.openIdCardEdit on click, inside the trace engine's enter and exit
 * calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoSubmitClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoSubmitClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener submits nothing; it only navigates through openIdCardEdit.
        activity.openIdCardEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
