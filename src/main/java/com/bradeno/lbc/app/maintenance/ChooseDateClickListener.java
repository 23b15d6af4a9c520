/*
 * Opens ChooseDateActivity when the date trigger is tapped and waits for a result that comes back
 * under REQUEST_DATE.
 */
package com.bradeno.lbc.app.maintenance;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.common.ChooseDateActivity;
import com.bradeno.lbc.util.KeyboardUtils;

/**
 * OnClickListener implementation for the date picker trigger.
 * Opens ChooseDateActivity to let the user select a date.
 */
@NBSInstrumented
class ChooseDateClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    ChooseDateClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passing false drops the phone field's soft keyboard before the new screen covers it.
        KeyboardUtils.toggleSoftInput(activity, activity.phoneEdit, false);
        Intent intent = new Intent(activity, ChooseDateActivity.class);
        // Starting it for a result sends the picked date back to ConfirmOrderActivity's
        // onActivityResult, tagged with REQUEST_DATE.
        activity.startActivityForResult(intent, ConfirmOrderActivity.REQUEST_DATE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
