/*
 * Refresh handler for the activity of a PayCallback owner. Unless the tap is a double click, it
 * switches that activity to guarantee mode and then asks PayHelper to query the balance, passing
 * the same activity as both arguments.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.helper.PayHelper;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
    final PayCallback owner;

    RefreshClickListener(PayCallback payCallback) {
        owner = payCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (!AppUtil.isDoubleClick()) {
            owner.activity.showGuaranteeMode();
            PayHelper.queryBalance(owner.activity, owner.activity);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
