/*
 * Click handler that opens the goods type choice on ElectronicProofActivity. It drops clicks that
 * AppUtil.isDoubleClick reports as repeats, and the click is traced by the tracing engine.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ElectronicProofTertiaryClickListener implements View.OnClickListener {

    final ElectronicProofActivity activity;

    ElectronicProofTertiaryClickListener(ElectronicProofActivity children) {
        activity = children;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The exit call before return keeps the tracing engine's enter and exit calls paired on
        // the skipped path.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.openGoodsType();
        NBSEventTraceEngine.onClickEventExit();
    }
}
