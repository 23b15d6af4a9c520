/*
 * Click handler on the recharging screen that opens EtcHomeActivity and then finishes the
 * recharging screen. Finishing it keeps the recharging screen from staying on the back stack
 * behind the home screen.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcHomeClickListener implements View.OnClickListener {

    final RechargingActivity activity;

    EtcHomeClickListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, EtcHomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
