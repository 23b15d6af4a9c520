/*
 * Click handler on MerchantListActivity that opens SearchActivity, passing the activity's current
 * cityName and classCode along with searchType 1. The NBS click trace calls wrap it.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchButtonListener implements View.OnClickListener {
    final MerchantListActivity activity;

    SearchButtonListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, SearchActivity.class);
        // The search inherits the list's current city and class code, so results stay scoped to
        // what the user is already browsing.
        intent.putExtra("cityName", activity.cityName);
        intent.putExtra("classCode", activity.classCode);
        intent.putExtra("searchType", 1);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
