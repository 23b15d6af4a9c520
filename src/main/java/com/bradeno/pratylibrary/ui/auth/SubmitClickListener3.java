/*
 * Submit handler for the vehicle screen. A tap counted as a double click is dropped; otherwise
 * input is checked with validateInput(true) and submit is called.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class SubmitClickListener3 implements View.OnClickListener {

    final VehicleCertFragment fragment;

    SubmitClickListener3(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            // Exit is called before the early return so the trace engine's enter and exit calls
            // stay paired.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Submit happens only when validateInput passes.
        if (fragment.validateInput(true)) {
            fragment.submit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
