/*
 * Handles the button of the over-limit dialog from AmountInputWatcher by finishing the whole
 * payment activity, not just the dialog. The handler sits between click-trace enter and exit
 * calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AmountLimitOkListener implements View.OnClickListener {
    final AmountInputWatcher parent;

    AmountLimitOkListener(AmountInputWatcher amountInputWatcher) {
        this.parent = amountInputWatcher;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.parent.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
