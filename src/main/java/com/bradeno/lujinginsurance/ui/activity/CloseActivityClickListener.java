package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseActivityClickListener implements View.OnClickListener {


    /**
     * The owner is held only to reach its activity field.
     */
    final BackConfirmClickListener owner;

    CloseActivityClickListener(BackConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
