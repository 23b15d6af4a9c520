/*
 * A click only dismisses the confirmDialog of the owner's activity, reached through the owner
 * listener, and otherwise leaves the screen as it is.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button of the leave-confirm dialog: closes the dialog of the owning BackConfirmClickListener.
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
        owner.activity.confirmDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
