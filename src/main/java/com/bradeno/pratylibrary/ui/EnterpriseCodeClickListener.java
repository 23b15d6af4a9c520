/*
 * On a click, starts registration on RegisterTypeSelectActivity with the type "enterprise" and the
 * second argument "10".
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnterpriseCodeClickListener implements View.OnClickListener {
    final RegisterTypeSelectActivity activity;

    EnterpriseCodeClickListener(RegisterTypeSelectActivity registerTypeSelectActivity) {
        this.activity = registerTypeSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This calls startRegister directly. EnterpriseTypeClickListener only calls selectType for
        // the same type, and "10" is passed through unchanged.
        this.activity.startRegister("enterprise", "10");
        NBSEventTraceEngine.onClickEventExit();
    }
}
