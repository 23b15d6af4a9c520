/*
 * Opens QueryHistoryActivity from the vehicle card screen with request_type 2.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QueryVehicleCardHistoryClickListener implements View.OnClickListener {

    final QueryVechileCardActivity activity;

    QueryVehicleCardHistoryClickListener(QueryVechileCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, QueryHistoryActivity.class);
        // The ID card and driving permit history listeners send 1 and 3 on this same key, so this
        // value alone marks the vehicle card origin.
        intent.putExtra("request_type", 2);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
