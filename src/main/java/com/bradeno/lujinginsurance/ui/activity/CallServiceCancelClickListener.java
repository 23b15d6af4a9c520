/*
 * Closes the service-call prompt when its negative button is pressed. The dialog it closes is the
 * one built by CallServiceClickListener and handed in at construction.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class CallServiceCancelClickListener implements View.OnClickListener {
    final CallServiceClickListener outer;
    /**
     * Kept because the button callback receives only the clicked view, not the dialog it belongs
     * to.
     */
    final AlertDialogBuilder dialog;

    CallServiceCancelClickListener(CallServiceClickListener outer, AlertDialogBuilder dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
