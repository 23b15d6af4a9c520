package com.bradeno.tradedriver.trade.ui.activity;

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
        if (!AppUtil.isDoubleClick()) {
            activity.openInsurance();
            // -1 is Activity.RESULT_OK. It is set after the insurance page is opened and before
            // finish, so the caller receives it.
            activity.setResult(-1);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
