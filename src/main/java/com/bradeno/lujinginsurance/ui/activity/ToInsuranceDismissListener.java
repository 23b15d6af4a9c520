package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToInsuranceDismissListener implements View.OnClickListener {

    final ToInsuranceActivity activity;
    final Dialog dialog;

    ToInsuranceDismissListener(ToInsuranceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike ToInsuranceConfirmListener, nothing follows the dismissal, so no page is opened.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
