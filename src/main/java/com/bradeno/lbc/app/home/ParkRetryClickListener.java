/*
 * Despite its name, this click handler reopens the city picker on OuterCityParkListActivity
 * through showCityPicker instead of reloading the list. The NBS click trace calls surround it.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ParkRetryClickListener implements View.OnClickListener {
    final OuterCityParkListActivity activity;

    ParkRetryClickListener(OuterCityParkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user picks a city again here, and ParkFilterListener then handles the new choice.
        activity.showCityPicker();
        NBSEventTraceEngine.onClickEventExit();
    }
}
