/*
 * Confirms the located city: on click it returns the activity's currentCity as the "city" extra
 * with RESULT_OK and then finishes ChooseCityActivity. It reaches that activity through the
 * LocationReceiver that owns it.
 */
package com.bradeno.lbc.app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 确认所在城市点击事件
 */
@NBSInstrumented
class ChooseCityConfirmClickListener implements View.OnClickListener {
    final ChooseCityActivity.LocationReceiver host;

    ChooseCityConfirmClickListener(ChooseCityActivity.LocationReceiver host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // The value is read at click time, so the result is whatever currentCity holds when the
        // button is pressed.
        intent.putExtra("city", host.activity.currentCity);
        host.activity.setResult(Activity.RESULT_OK, intent);
        host.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
