/*
 * Click handler on the recharge detail screen that shows a loading indicator and calls
 * ComboApi.updateOrderStatusToPaid for the screen's orderNo. The activity's listener gets the
 * reply, with request code 18.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.common.base.BaseResponse;

@NBSInstrumented
class RechargeDetailQueryClickListener implements View.OnClickListener {

    final RechargeDetailActivity activity;

    RechargeDetailQueryClickListener(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showLoading("");
        // AbandonOrderConfirmListener makes the same call from the records screen, but with code
        // 17.
        ComboApi.getInstance().updateOrderStatusToPaid(activity, activity.orderNo, new BaseResponse(), activity.listener, 18);
        NBSEventTraceEngine.onClickEventExit();
    }
}
