/*
 * Closes the abandon-payment dialog it was built with and does nothing else, so PayActivity stays
 * open; ExitPayDialogListener and FinishPayDialogListener are the variants that also finish it.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissPayDialogListener implements View.OnClickListener {
    final PayActivity activity;
    final Dialog dialog;

    DismissPayDialogListener(final PayActivity payActivity, final Dialog abandonPaymentDialog) {
        activity = payActivity;
        dialog = abandonPaymentDialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
