/*
 * On click, sends the follow-car add page to its confirm step, dropping taps that the double-click
 * check flags.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class FollowCarAddSubmitClickListener implements View.OnClickListener {

    final FollowCarAddActivity activity;

    FollowCarAddSubmitClickListener(FollowCarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The early return must call the trace exit itself, or the enter call above would be left
        // unmatched.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.goToConfirm();
        NBSEventTraceEngine.onClickEventExit();
    }
}
