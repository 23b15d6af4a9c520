/*
 * A dialog button handler that closes a required dialog and then passes the click on to an
 * optional wrapped listener, inside trace hooks.
 */
package com.bradeno.tradedriver.update;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class ForceDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final View.OnClickListener listener;

    ForceDismissClickListener(Dialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike the wrapped listener, the dialog is not null-checked, so it must be supplied.
        dialog.dismiss();
        if(listener != null)
            listener.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
