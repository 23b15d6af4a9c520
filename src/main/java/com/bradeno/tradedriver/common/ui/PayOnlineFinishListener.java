/*
 * Finishes the payment screen at once, with no confirmation step. PayOnlineClickListener instead
 * goes through confirmExit.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 在线支付页面关闭
 */
@NBSInstrumented
class PayOnlineFinishListener implements View.OnClickListener {

    PayOnlineFinishListener(PayOnlineActivity onlineActivity) {
        activity = onlineActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

    final PayOnlineActivity activity;
}
