/*
 * Handles the clear button on the call history list by asking for confirmation in an alert dialog.
 * The dialog's confirm and cancel listeners are each given this object as their parent.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Call history clear button click listener
 */
@NBSInstrumented
class CallHistoryClearClickListener implements View.OnClickListener {

    /**
     * Kept package-visible so the confirm listener can reach the activity and its presenter
     * through this parent.
     */
    final CallHistoryListActivity activity;

    CallHistoryClearClickListener(CallHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null title is passed, and the trailing false is handed to showAlertDialog unchanged.
        activity.showAlertDialog(null, "确定要清空吗？", "确定", new CallHistoryClearConfirmListener(this),
                "取消", new CallHistoryClearCancelListener(this), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
