/*
 * Click handler that closes the GuaranteeFeeList screen by calling finish, wrapped in the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GuaranteeFeeCloseListener implements View.OnClickListener {
    final GuaranteeFeeList list;

    GuaranteeFeeCloseListener(GuaranteeFeeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.list.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
