/*
 * Marks "enterprise" as the chosen registration type on RegisterTypeSelectActivity when the
 * attached view is clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EnterpriseTypeClickListener implements View.OnClickListener {
    final RegisterTypeSelectActivity activity;

    EnterpriseTypeClickListener(RegisterTypeSelectActivity registerTypeSelectActivity) {
        this.activity = registerTypeSelectActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This calls selectType only, so a click here starts nothing. EnterpriseCodeClickListener
        // calls startRegister instead.
        this.activity.selectType("enterprise");
        NBSEventTraceEngine.onClickEventExit();
    }
}
