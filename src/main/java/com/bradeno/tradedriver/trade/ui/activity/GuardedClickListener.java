/*
 * Opens the map from GoodsDetailActivity on click, dropping taps that AppUtil.isDoubleClick flags
 * as repeats. Both the early return and the normal path call onClickEventExit to match the enter
 * call.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class GuardedClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GuardedClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.openMap();
        NBSEventTraceEngine.onClickEventExit();
    }
}
