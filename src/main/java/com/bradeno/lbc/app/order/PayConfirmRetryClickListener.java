/*
 * Handles the retry button for PayConfirmActivity. It keeps the response captured when the
 * listener was built, and on click it calls openPayPage with that response's data again, so no new
 * request is made.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.common.base.BaseCommonResponse;

@NBSInstrumented
class PayConfirmRetryClickListener implements View.OnClickListener {
    final PayConfirmActivity activity;
    /**
     * The response is held for the listener's lifetime, and its data is read at click time.
     */
    final BaseCommonResponse response;

    PayConfirmRetryClickListener(PayConfirmActivity payConfirmActivity, BaseCommonResponse baseCommonResponse) {
        this.activity = payConfirmActivity;
        this.response = baseCommonResponse;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.openPayPage(this.response.getData());
        NBSEventTraceEngine.onClickEventExit();
    }
}
