/*
 * Click handler that only dismisses the ConfirmDialog it was built with, wrapped in trace enter
 * and exit calls. The stored InputAutoEditText reference is not used by the handler.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {

    final InputAutoEditText activity;
    private final ConfirmDialog dialog;

    DialogDismissClickListener(InputAutoEditText activity, ConfirmDialog confirmDialog) {
        this.activity = activity;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls must stay paired around the handler body.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
