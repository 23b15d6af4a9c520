/*
 * Handles clicks for the empty-car screen's tip dialog. The work sits between the NBS trace enter
 * and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The confirm button of the empty-car tip dialog: closes the dialog.
 */
@NBSInstrumented
class TipConfirmClickListener implements View.OnClickListener {
    final EmptyCar activity;

    TipConfirmClickListener(EmptyCar activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // If the dialog has not been built, a null tipDialog means the click does nothing beyond
        // the trace calls.
        if (activity.tipDialog != null) {
            activity.tipDialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
