/*
 * Click handler on the recharge screen that only calls showAbandonDialog, the same action
 * RechargeDetailRefreshClickListener takes on the detail screen.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargeRefreshClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeRefreshClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showAbandonDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
