/*
 * Dispatches a dialog button tap on PayConfirmActivity by its dialogCode, ignoring taps flagged as
 * double clicks. Codes 1 and 3 notify the TradeListenerRegistry listeners with true before
 * leaving. Code 3 also calls customer service and finishes with RESULT_OK.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.impl.TradeListenerRegistry;

@NBSInstrumented
class PayStepClickListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayStepClickListener(PayConfirmActivity payConfirmActivity) {
        activity = payConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!AppUtil.isDoubleClick()) {
            // action depends on which dialog the activity is currently showing
            if (activity.dialogCode == 1) {
                TradeListenerRegistry.getInstance().notifyListeners(true);
                activity.finishWithResult();
            } else if (activity.dialogCode == 2) {
                // Code 2 finishes without notifying listeners and without setting a result here.
                activity.finish();
            } else if (activity.dialogCode == 3) {
                TradeListenerRegistry.getInstance().notifyListeners(true);
                activity.callCustomerService();
                // RESULT_OK must be set before finish for the caller to see it.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                activity.finishWithResult();
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
