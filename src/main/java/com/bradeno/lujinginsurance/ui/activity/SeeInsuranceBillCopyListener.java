package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
class SeeInsuranceBillCopyListener implements View.OnClickListener {

    final SeeInsuranceBillActivity activity;
    final Dialog dialog;
    /**
     * This context, not the activity field, is what dialPhone receives.
     */
    final Context context;
    final String text;

    SeeInsuranceBillCopyListener(SeeInsuranceBillActivity activity, Dialog dialog, Context context, String text) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog is dismissed before dialing, so it is already gone when dialPhone runs.
        dialog.dismiss();
        AppSessionUtils.dialPhone(context, text);
        NBSEventTraceEngine.onClickEventExit();
    }
}
