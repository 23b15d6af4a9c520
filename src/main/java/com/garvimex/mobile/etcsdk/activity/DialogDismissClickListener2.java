/*
 * Closes the ConfirmDialog it was built with when its view is clicked. The dismiss sits between
 * the trace engine's enter and exit calls, so each click leaves them paired.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener2 implements View.OnClickListener {
    final BaseReadEtc readEtc;
    private final ConfirmDialog dialog;

    DialogDismissClickListener2(BaseReadEtc baseReadEtc, ConfirmDialog confirmDialog) {
        this.readEtc = baseReadEtc;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
