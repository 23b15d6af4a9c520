/*
 * Calls CertInfoMainActivity.openVehicleCardEdit on click, wrapped in the trace engine's enter and
 * exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoDetailClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoDetailClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The refresh and retry listeners call openDrivingCardEdit, but this one goes to
        // openVehicleCardEdit.
        activity.openVehicleCardEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
