package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToInsuranceConfirmListener implements View.OnClickListener {

    final ToInsuranceActivity activity;
    final Dialog dialog;

    ToInsuranceConfirmListener(ToInsuranceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dismissing first means the dialog is closed before the confirm page opens.
        dialog.dismiss();
        activity.openConfirmActivity();
        NBSEventTraceEngine.onClickEventExit();
    }
}
