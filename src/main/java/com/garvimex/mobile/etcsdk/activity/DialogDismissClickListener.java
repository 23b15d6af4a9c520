package com.garvimex.mobile.etcsdk.activity;

import android.view.View;

import com.garvimex.mobile.widget.ConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener implements View.OnClickListener {

    final InputAutoEditText inputText;
    private final ConfirmDialog dialog;

    DialogDismissClickListener(InputAutoEditText inputAutoEditText, ConfirmDialog confirmDialog) {
        this.inputText = inputAutoEditText;
        this.dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
