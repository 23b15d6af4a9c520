/*
 * Positive button of the continue-purchase dialog that PayCallback shows for error 802; it
 * switches the pay-confirm activity to its guarantee mode view.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ContinuePayClickListener implements View.OnClickListener {

    final PayCallback callback;

    ContinuePayClickListener(PayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A repeated tap caught by isDoubleClick is dropped, but the trace exit still runs so
        // enter and exit calls stay paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        this.callback.activity.showGuaranteeMode();
        NBSEventTraceEngine.onClickEventExit();
    }

}
