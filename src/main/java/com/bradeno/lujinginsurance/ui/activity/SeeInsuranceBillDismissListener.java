package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SeeInsuranceBillDismissListener implements View.OnClickListener {

    final SeeInsuranceBillActivity activity;
    final Dialog dialog;

    SeeInsuranceBillDismissListener(SeeInsuranceBillActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dismissing the dialog leaves SeeInsuranceBillActivity itself open.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
