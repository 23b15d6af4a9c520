/*
 * Opens QueryHistoryActivity from the driving permit screen with request_type 3.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QueryDrivingPermitHistoryClickListener implements View.OnClickListener {

    final QueryDrivingPermitActivity activity;

    QueryDrivingPermitHistoryClickListener(QueryDrivingPermitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QueryHistoryActivity.class);
        // The ID card and vehicle card history listeners send 1 and 2 on this same key, so the
        // source screens are told apart only by this value.
        intent.putExtra("request_type", 3);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
