package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Runs actionHandler on the activity held by the owning BackConfirmClickListener.
 */
@NBSInstrumented
class ResultClickListener implements View.OnClickListener {
    final BackConfirmClickListener owner;

    ResultClickListener(final BackConfirmClickListener backConfirmClickListener) {
        owner = backConfirmClickListener;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.activity.actionHandler.execute();
        NBSEventTraceEngine.onClickEventExit();
    }
}
