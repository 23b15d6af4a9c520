/*
 * Close-button handler for PayConfirmActivity. On a tap not flagged as a double click, it opens
 * the insurance page through openInsurance, sets RESULT_OK and finishes, all between tracing enter
 * and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class PayConfirmCloseListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmCloseListener(PayConfirmActivity payConfirmActivity) {
        activity = payConfirmActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap that AppUtil.isDoubleClick reports is ignored entirely, so the insurance page is
        // not opened for it.
        if (!AppUtil.isDoubleClick()) {
            activity.openInsurance();
            // RESULT_OK is set after the insurance page is opened and before finish, so the caller
            // receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
