/*
 * Returns a fixed city name picked from the list: a click hands the bound city back as the "city"
 * extra with RESULT_OK and then finishes ChooseCityActivity.
 */
package com.bradeno.lbc.app.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 城市点击事件
 */
@NBSInstrumented
class ChooseCityItemClickListener implements View.OnClickListener {
    final ChooseCityActivity activity;
    /**
     * The city is bound when the listener is built, so each city view needs its own instance.
     */
    final String city;

    ChooseCityItemClickListener(ChooseCityActivity activity, String city) {
        this.activity = activity;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.putExtra("city", city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
