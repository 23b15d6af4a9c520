/*
 * Closes the pay screen with RESULT_OK so the calling screen sees a completed flow. setResult runs
 * before finish because a result set after finishing is not delivered.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarPayFinishClickListener implements View.OnClickListener {
    final FollowCarPayActivity activity;

    FollowCarPayFinishClickListener(FollowCarPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
