/*
 * Sends a tap to FollowCarPayActivity.confirmAbandonPay inside the trace engine's enter and exit
 * calls, so leaving payment goes through the activity's confirmation step.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarPayClickListener implements View.OnClickListener {
    final FollowCarPayActivity activity;

    FollowCarPayClickListener(FollowCarPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmAbandonPay();
        NBSEventTraceEngine.onClickEventExit();
    }
}
