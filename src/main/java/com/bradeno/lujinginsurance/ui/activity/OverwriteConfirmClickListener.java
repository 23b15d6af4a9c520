/*
 * Confirms replacing the waybill that is already linked. The positive button calls returnResult on
 * the list activity, reached through the outer SaveWaybillClickListener.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OverwriteConfirmClickListener implements View.OnClickListener {
    final SaveWaybillClickListener outer;
    OverwriteConfirmClickListener(SaveWaybillClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        outer.activity.returnResult();
        NBSEventTraceEngine.onClickEventExit();
    }
}
