/*
 * Puts the combo list's refresh layout into its refreshing state when the view is tapped.
 */
package com.bradeno.lbc.app.maintenance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * OnClickListener that starts refreshing the combo list.
 */
@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {

    final ComboListActivity activity;

    RefreshClickListener(ComboListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler so the NBS trace records this click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
