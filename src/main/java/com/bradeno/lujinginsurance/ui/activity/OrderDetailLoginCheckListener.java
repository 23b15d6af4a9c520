/*
 * Opens the order detail's more menu, anchored to the title bar's right view, when that view is
 * clicked.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
/**
 * 更多菜单监听
 */
class OrderDetailLoginCheckListener implements View.OnClickListener {
    final GoodsInsuranceOrderDetailActivity activity;//宿主

    OrderDetailLoginCheckListener(GoodsInsuranceOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A second tap in quick succession, as judged by AppUtil.isDoubleClick, is ignored; the
        // trace exit is still called before returning, so enter and exit stay paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.moreMenu.show(activity.titleBar.getRightView());
        NBSEventTraceEngine.onClickEventExit();
    }
}
