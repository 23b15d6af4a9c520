/*
 * Click handler for the empty-state view. It removes that view from the list's headers so it no
 * longer sits above the rows, then switches the refresh layout back into refreshing state. The
 * click is wrapped in enter and exit trace calls.
 */
package com.bradeno.lbc.app.common;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 移除空白页并重新刷新.
 */
@NBSInstrumented
class RemoveHeaderClickListener implements View.OnClickListener {
    final PickGoodsAddressListActivity activity;

    RemoveHeaderClickListener(PickGoodsAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.listView.removeHeaderView(activity.emptyView);
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
