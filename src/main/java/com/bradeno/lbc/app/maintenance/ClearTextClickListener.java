package com.bradeno.lbc.app.maintenance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OnClickListener implementation for the clear phone input button.
 * Clears the phone number input field when clicked.
 */
@NBSInstrumented
class ClearTextClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ClearTextClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.phoneEdit.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
