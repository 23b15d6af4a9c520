/*
 * Turns a tap on the choose-ETC-card screen into a refresh by switching the activity's refresh
 * layout into its refreshing state.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * @Description:< 选择ETC卡 刷新数据 >
 */
@NBSInstrumented
class ChooseEtcCardRefreshClickListener implements View.OnClickListener {
    final ChooseEtcCardActivity activity;

    ChooseEtcCardRefreshClickListener(ChooseEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the layout state changes here; no data request is made directly.
        activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
