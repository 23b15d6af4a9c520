/*
 * Chooses where the pay screen's back button leads, based on fromPage. Coming from the detail
 * page, it just closes. Coming from the confirm page, it sets RESULT_OK and opens the detail.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarPayBackClickListener implements View.OnClickListener {
    final FollowCarPayActivity activity;

    FollowCarPayBackClickListener(FollowCarPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Comparing from the literal tolerates a null fromPage. Any other value makes the tap do
        // nothing.
        if ("detail".equals(activity.fromPage)) {
            activity.finish();
        } else if ("confirm".equals(activity.fromPage)) {
            activity.setResult(Activity.RESULT_OK);
            activity.goToDetail();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
