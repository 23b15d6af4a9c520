/*
 * Click handler that sets SelectEtcCardActivity's refreshLayout to refreshing, the same call that
 * SelectEtcCardRefreshTask makes when it runs.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectEtcCardRefreshClick implements View.OnClickListener {
    final SelectEtcCardActivity activity;

    SelectEtcCardRefreshClick(SelectEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any reload that follows comes from the layout or the activity, not from this class.
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
