/*
 * Sends a tap to FollowCarDetailActivity.cancelInsurance between the trace engine's enter and exit
 * calls, so the click is recorded as one event.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarDetailCancelInsuranceClickListener implements View.OnClickListener {
    final FollowCarDetailActivity activity;

    FollowCarDetailCancelInsuranceClickListener(FollowCarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must stay paired around the action.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.cancelInsurance();
        NBSEventTraceEngine.onClickEventExit();
    }
}
