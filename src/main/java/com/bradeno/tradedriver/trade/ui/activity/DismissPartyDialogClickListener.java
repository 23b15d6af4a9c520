/*
 * Closes a dialog on the party detail screen. The dialog is bound at construction rather than read
 * from the activity, so each listener dismisses only the instance it was given.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissPartyDialogClickListener implements View.OnClickListener {

    final PartyInfoDetailActivity activity;
    final Dialog dialog;

    DismissPartyDialogClickListener(PartyInfoDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
