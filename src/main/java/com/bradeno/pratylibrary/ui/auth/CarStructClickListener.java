/*
 * Click handler that opens the vehicle fragment's structPicker. The trace engine's enter and exit
 * calls bracket the work, so the click is recorded as one event.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CarStructClickListener implements View.OnClickListener {

    final VehicleCertFragment fragment;

    CarStructClickListener(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.structPicker.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
