/*
 * Confirms overwriting the origin and destination. The positive button calls returnResult on the
 * list activity, reached through the outer SaveWaybillClickListener; this is the same action the
 * waybill-overwrite confirm takes.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RouteOverwriteConfirmClickListener implements View.OnClickListener {
    final SaveWaybillClickListener outer;
    RouteOverwriteConfirmClickListener(SaveWaybillClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        outer.activity.returnResult();
        NBSEventTraceEngine.onClickEventExit();
    }
}
