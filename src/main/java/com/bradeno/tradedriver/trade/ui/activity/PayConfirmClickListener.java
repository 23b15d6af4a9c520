/*
 * Click handler on the pay-confirm screen that opens the activity's abandon dialog, passing the
 * activity itself as the argument. Click tracing wraps the call.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayConfirmClickListener implements View.OnClickListener {

    final PayConfirmActivity activity;

    PayConfirmClickListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.showAbandonDialog(this.activity);
        NBSEventTraceEngine.onClickEventExit();
    }

}
