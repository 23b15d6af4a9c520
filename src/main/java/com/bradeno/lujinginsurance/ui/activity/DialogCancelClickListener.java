/*
 * Cancel button of the service dialog built by CallServiceClickListener2; it dismisses the
 * AlertDialogBuilder instance it was given at construction.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class DialogCancelClickListener implements View.OnClickListener {
    final CallServiceClickListener2 serviceClickListener;
    /**
     * This is the dialog whose negative button this listener was set on, so no lookup through the
     * activity is needed.
     */
    final AlertDialogBuilder dialog;

    DialogCancelClickListener(CallServiceClickListener2 serviceClickListener, AlertDialogBuilder alertDialogBuilder) {
        this.serviceClickListener = serviceClickListener;
        this.dialog = alertDialogBuilder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
