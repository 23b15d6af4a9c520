/*
 * Click handler that opens the weight input on ElectronicProofActivity. It ignores clicks that
 * AppUtil.isDoubleClick reports as repeats, and the click is traced by the tracing engine.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ElectronicProofPrimaryClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofPrimaryClickListener(ElectronicProofActivity children) {
        activity = children;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so each enter is matched by an exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.openWeightInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
