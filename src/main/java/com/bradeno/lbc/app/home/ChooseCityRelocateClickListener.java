/*
 * Restarts location lookup on click. It resets the location label to the "locating" text, then
 * calls startLocation on the activity held by the LocationReceiver host, in that order.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 重新定位点击事件
 */
@NBSInstrumented
class ChooseCityRelocateClickListener implements View.OnClickListener {
    final ChooseCityActivity.LocationReceiver host;

    ChooseCityRelocateClickListener(ChooseCityActivity.LocationReceiver host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        host.activity.locationText.setText("定位中...");
        host.activity.startLocation();
        NBSEventTraceEngine.onClickEventExit();
    }
}
