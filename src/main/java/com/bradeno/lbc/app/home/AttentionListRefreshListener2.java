/*
 * Sets AttentionListActivity's refresh layout to its refreshing state when the attached view is
 * clicked, with the call placed between the trace enter and exit calls.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 刷新布局中点击事件
 */
@NBSInstrumented
class AttentionListRefreshListener2 implements View.OnClickListener {
    final AttentionListActivity activity;

    AttentionListRefreshListener2(AttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
