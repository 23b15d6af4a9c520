/*
 * Sends a tap to FollowCarDetailActivity.confirmCancelInsurance, with the trace engine's enter and
 * exit calls wrapped around it so the click is recorded as a single traced event.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarDetailConfirmCancelInsuranceClickListener implements View.OnClickListener {
    final FollowCarDetailActivity activity;

    FollowCarDetailConfirmCancelInsuranceClickListener(FollowCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.confirmCancelInsurance();
        NBSEventTraceEngine.onClickEventExit();
    }
}
