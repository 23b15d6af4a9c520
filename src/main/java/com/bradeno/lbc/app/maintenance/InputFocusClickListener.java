package com.bradeno.lbc.app.maintenance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OnClickListener implementation for clicks on the phone input field.
 * Shows the clear button and makes cursor visible.
 */
@NBSInstrumented
class InputFocusClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    InputFocusClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.clearPhoneButton.setVisibility(View.VISIBLE);
        activity.phoneEdit.setCursorVisible(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
