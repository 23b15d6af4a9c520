/*
 * Positive button of PartyItemClickListener's confirmation dialog. On click it reaches the party
 * center through the item listener's activity field and calls handleBottomClick, between the trace
 * enter and exit calls.
 */
package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindConfirmListener implements View.OnClickListener {
    final PartyItemClickListener itemListener;

    UnbindConfirmListener(PartyItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        itemListener.activity.handleBottomClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
