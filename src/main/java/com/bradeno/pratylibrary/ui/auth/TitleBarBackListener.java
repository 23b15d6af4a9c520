/*
 * Title-bar back handler whose only action is calling the vehicle fragment's saveDraft, bracketed
 * by the trace engine's enter and exit calls.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleBarBackListener implements View.OnClickListener {

    final VehicleCertFragment fragment;

    TitleBarBackListener(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.saveDraft();
        NBSEventTraceEngine.onClickEventExit();
    }
}
