/*
 * Starts a refresh on the brand screen when the attached view is clicked, by setting the
 * activity's refresh layout to refreshing between the click-trace enter and exit calls.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrandActivityRefreshListener implements View.OnClickListener {
    final BrandActivity activity;

    BrandActivityRefreshListener(BrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
