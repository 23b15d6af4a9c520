/*
 * Shows the install QR dialog. It is created on the first tap and reused afterwards.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.InstallQrDialog;

@NBSInstrumented
class PartyMainDialogClickListener implements View.OnClickListener {

    final PartyMainActivity activity;

    PartyMainDialogClickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is cached in the activity's qrDialog field, so every later tap shows that
        // same instance instead of building a new one.
        if (activity.qrDialog == null) {
            activity.qrDialog = new InstallQrDialog(activity);
        }
        activity.qrDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
