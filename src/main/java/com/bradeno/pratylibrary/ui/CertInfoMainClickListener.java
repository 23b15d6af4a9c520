/*
 * Forwards every click to CertInfoMainActivity.openDrivingCardEdit, placed between the NBS trace
 * engine's enter and exit calls so the handling is traced as one click event.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CertInfoMainClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    CertInfoMainClickListener(CertInfoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        activity.openDrivingCardEdit();
        NBSEventTraceEngine.onClickEventExit();
    }
    
}
