/*
 * On tap, opens the goods detail activity's spec dialog by calling showSpecDialog(false), with the
 * call wrapped in NBS trace enter and exit calls.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsDetailToggleClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;

    GoodsDetailToggleClickListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showSpecDialog(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
