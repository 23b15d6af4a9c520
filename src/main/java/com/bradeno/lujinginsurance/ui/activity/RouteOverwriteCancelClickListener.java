/*
 * Dismisses the prompt that asks whether to overwrite the origin and destination. insurancePara's
 * route fields are left as they are and the list screen stays open.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class RouteOverwriteCancelClickListener implements View.OnClickListener {
    final SaveWaybillClickListener outer;
    /**
     * Comes from SaveWaybillClickListener and is kept because the click callback receives only the
     * view.
     */
    final AlertDialogBuilder dialog;

    RouteOverwriteCancelClickListener(SaveWaybillClickListener outer, AlertDialogBuilder dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
