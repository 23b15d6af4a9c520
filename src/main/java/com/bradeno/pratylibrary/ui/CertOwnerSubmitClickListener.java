/*
 * Calls CertOwnerMainActivity.openLegalIdCardAdd on click, the same call the detail listener
 * makes; no submit request is sent here.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertOwnerSubmitClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    CertOwnerSubmitClickListener(CertOwnerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike CertOwnerPartyAuthClickListener, this listener leaves authInfo as it is before
        // the call.
        activity.openLegalIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
