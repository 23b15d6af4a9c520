/*
 * Click handler on the recharging screen that opens the recharge detail screen through
 * openRechargeDetail, the same call RechargingCheckClickListener makes.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargingRetryClickListener implements View.OnClickListener {

    final RechargingActivity activity;

    RechargingRetryClickListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openRechargeDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
