/*
 * Click handler on the recharge detail screen that only opens the abandon dialog through
 * showAbandonDialog; it sends no query of its own.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeDetailRefreshClickListener implements View.OnClickListener {

    final RechargeDetailActivity activity;

    RechargeDetailRefreshClickListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showAbandonDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
