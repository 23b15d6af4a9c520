/*
 * Dismisses the dialog it was given when the bound view is clicked; PartyItemClickListener
 * attaches it as the negative button of its confirmation dialog.
 */
package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.view.AlertDialogBuilder;

@NBSInstrumented
class DialogCancelListener implements View.OnClickListener {
    final PartyItemClickListener itemListener;
    final AlertDialogBuilder dialog;

    DialogCancelListener(PartyItemClickListener itemListener,
                                AlertDialogBuilder dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This path only closes the dialog; no unbind work runs here, unlike UnbindConfirmListener
        // on the positive button.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
