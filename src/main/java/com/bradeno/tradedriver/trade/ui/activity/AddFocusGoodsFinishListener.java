/*
 * Click handler that closes the AddFocusGoodsLineActivity it was given by calling finish on it.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddFocusGoodsFinishListener implements View.OnClickListener {

    final AddFocusGoodsLineActivity activity;

    AddFocusGoodsFinishListener(AddFocusGoodsLineActivity children) {
        activity = children;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // The exit call comes after finish so that the tracing engine's enter and exit calls stay
        // paired for this click.
        NBSEventTraceEngine.onClickEventExit();
    }
}
