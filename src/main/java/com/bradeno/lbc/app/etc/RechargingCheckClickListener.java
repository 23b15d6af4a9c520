/*
 * Click handler on the recharging screen that opens the recharge detail screen through
 * openRechargeDetail. RechargingRetryClickListener makes the identical call.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RechargingCheckClickListener implements View.OnClickListener {

    final RechargingActivity activity;

    RechargingCheckClickListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openRechargeDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
