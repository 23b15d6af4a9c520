package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PersonalTypeClickListener implements View.OnClickListener {
    final RegisterTypeSelectActivity activity;

    PersonalTypeClickListener(RegisterTypeSelectActivity registerTypeSelectActivity) {
        this.activity = registerTypeSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Same call as EnterpriseTypeClickListener, differing only in the "personal" key.
        this.activity.selectType("personal");
        NBSEventTraceEngine.onClickEventExit();
    }
}
