/*
 * Click handler for the bind-phone dialog's confirm button. It closes the dialog, then asks the
 * client singleton to start phone binding with the same context and bind listener the dialog was
 * built with. Click-trace enter and exit calls wrap the body.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;

@NBSInstrumented
class BindPhoneConfirmListener implements View.OnClickListener {
    final BindPhoneDialog dialog;
    final Context context;
    final TFPartyClient.BindPhoneListener partyConfig;

    BindPhoneConfirmListener(BindPhoneDialog dialog, Context context,TFPartyClient.BindPhoneListener partyConfig){
        this.dialog = dialog;
        this.context = context;
        this.partyConfig = partyConfig;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is closed before control passes to the binding flow.
        dialog.dismiss();
        TFPartyClient.getInstance().startBindPhone(context, partyConfig);
        NBSEventTraceEngine.onClickEventExit();
    }
}
