/*
 * Records a statistics event when the user dismisses the unfinished-waybill reminder dialog of
 * HomeHallFragment, with the call placed between the trace engine's click enter and exit hooks.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelEvaluateClickListener implements View.OnClickListener {

    final HomeHallFragment fragment;

    CancelEvaluateClickListener(HomeHallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.recordStatEvent("cancelEvaluate", "放弃评价");
        NBSEventTraceEngine.onClickEventExit();
    }
}
