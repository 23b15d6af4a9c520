/*
 * Click handler on RecommendedMerchantsActivity that starts OrderListActivity with no extras. It
 * is bracketed by the NBS click trace enter and exit calls.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.order.OrderListActivity;

@NBSInstrumented
class OrderListClickListener implements View.OnClickListener {
    final RecommendedMerchantsActivity activity;

    OrderListClickListener(RecommendedMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent i = new Intent(activity, OrderListActivity.class);
        // The intent carries no data, so OrderListActivity has to load whatever it shows by
        // itself.
        activity.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
