/*
 * Closes the route screen when clicked. The finish() call sits between NBSEventTraceEngine click
 * enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 查看路线页面关闭监听器
 */
@NBSInstrumented
class SeeRouterFinishListener implements View.OnClickListener {

    SeeRouterFinishListener(SeeRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

    final SeeRouterActivity activity;
}
