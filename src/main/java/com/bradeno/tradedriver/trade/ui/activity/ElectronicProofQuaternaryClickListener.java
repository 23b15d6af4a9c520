/*
 * Click handler for ElectronicProofActivity that calls openFreightInput, with the tracing engine's
 * enter and exit calls placed around it so the click event is recorded.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ElectronicProofQuaternaryClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofQuaternaryClickListener(ElectronicProofActivity children) {
        activity = children;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openFreightInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
