/*
 * Handles the cancel button of the voucher list. It has the activity set its selection result and
 * then finishes it.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** Consume bill cancel button click listener */
@NBSInstrumented
class ConsumeBillCancelClickListener implements View.OnClickListener {

    private final ConsumeBillList activity;

    ConsumeBillCancelClickListener(ConsumeBillList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The selection result is set before finish so that it is in place when the activity
        // closes.
        activity.setSelectionResult();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
