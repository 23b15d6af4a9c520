/*
 * Dismisses the waybill-overwrite prompt built by SaveWaybillClickListener when its negative
 * button is pressed. The list screen stays open and nothing is returned.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class OverwriteCancelClickListener implements View.OnClickListener {
    final SaveWaybillClickListener outer;
    /**
     * Passed in by the code that creates the prompt, because the click callback receives only the
     * view.
     */
    final AlertDialogBuilder dialog;

    OverwriteCancelClickListener(SaveWaybillClickListener outer, AlertDialogBuilder dialog) {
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
