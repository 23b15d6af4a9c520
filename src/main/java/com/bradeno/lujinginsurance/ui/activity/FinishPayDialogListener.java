/*
 * Does the same as ExitPayDialogListener: it dismisses the dialog passed in, reports RESULT_OK and
 * finishes PayActivity.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishPayDialogListener implements View.OnClickListener {
    final PayActivity activity;
    final Dialog dialog;

    FinishPayDialogListener(final PayActivity payActivity, final Dialog abandonPaymentDialog) {
        activity = payActivity;
        dialog = abandonPaymentDialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        // setResult comes before finish, because the result is delivered when the activity
        // finishes and a later setResult would not reach the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
