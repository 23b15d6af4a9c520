/*
 * Handles the confirm button of the clear-history dialog. After dropping double clicks, it shows a
 * progress dialog and asks the activity's presenter to start its request. It reaches the activity
 * through the parent listener's field.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

/**
 * Confirm button listener for clear history dialog
 */
@NBSInstrumented
class CallHistoryClearConfirmListener implements View.OnClickListener {

    private final CallHistoryClearClickListener parentListener;

    CallHistoryClearConfirmListener(CallHistoryClearClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A double click returns early but still calls the exit hook, keeping enter and exit
        // paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The progress dialog is shown before the presenter call, so it is already up while that
        // request runs.
        parentListener.activity.showProgressDialog("清空中...");
        parentListener.activity.presenter.loadTradeSummary();
        NBSEventTraceEngine.onClickEventExit();
    }
}
