/*
 * Click handler that starts the pay flow from SeeInsuranceBillActivity: it makes payButton
 * unclickable, queues ReenableBillRefreshRunnable to undo that after 1.5 seconds, and calls
 * startPayActivity with the activity's insuranceInfo.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BillRefreshClickListener implements View.OnClickListener {
    final SeeInsuranceBillActivity activity;

    BillRefreshClickListener(final SeeInsuranceBillActivity seeInsuranceActivity) {
        activity = seeInsuranceActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 防止button被连续点击
        activity.payButton.setClickable(false);
        activity.payButton.postDelayed(
                new ReenableBillRefreshRunnable(this), 1500);
        activity.startPayActivity(activity.insuranceInfo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
