/*
 * Handles the retry action by asking ChooseCityActivity, through its LocationReceiver host, to
 * open the location settings. This listener does not start location itself.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 重试点击事件
 */
@NBSInstrumented
class ChooseCityRetryClickListener implements View.OnClickListener {
    final ChooseCityActivity.LocationReceiver host;

    ChooseCityRetryClickListener(ChooseCityActivity.LocationReceiver host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        host.activity.openLocationSettings();
        NBSEventTraceEngine.onClickEventExit();
    }
}
