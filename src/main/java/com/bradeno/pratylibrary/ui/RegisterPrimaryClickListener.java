package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RegisterPrimaryClickListener implements View.OnClickListener {
    final RegisterNewActivity activity;

    RegisterPrimaryClickListener(RegisterNewActivity registerNewActivity) {
        this.activity = registerNewActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only shows retryDialog; this listener makes no request and changes no state.
        this.activity.retryDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
