/*
 * Back button handler for payment screens. It logs a payBackBtn event and finishes the given
 * activity without setting a result.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.bradeno.tradedriver.base.BaseActivity;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayBackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    PayBackClickListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.onEvent("payBackBtn","payBackBtn");
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
