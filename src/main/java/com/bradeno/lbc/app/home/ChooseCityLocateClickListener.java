/*
 * Starts a location attempt from ChooseCityActivity. The location label is set to the "locating"
 * text first and startLocation is called after, so the label changes before the request begins.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 定位点击事件
 */
@NBSInstrumented
class ChooseCityLocateClickListener implements View.OnClickListener {
    final ChooseCityActivity.LocationReceiver host;

    ChooseCityLocateClickListener(ChooseCityActivity.LocationReceiver host) {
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
