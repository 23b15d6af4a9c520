/*
 * Confirm button of the abandon-payment dialog: closes the dialog, sets RESULT_OK and finishes
 * PayActivity.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ExitPayDialogListener implements View.OnClickListener {
    final PayActivity activity;
    final Dialog dialog;

    ExitPayDialogListener(final PayActivity payActivity, final Dialog abandonPaymentDialog) {
        activity = payActivity;
        dialog = abandonPaymentDialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        // The result is set before finish so the calling screen gets RESULT_OK even though the
        // payment was abandoned; the same result code follows a successful or duplicate payment.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
