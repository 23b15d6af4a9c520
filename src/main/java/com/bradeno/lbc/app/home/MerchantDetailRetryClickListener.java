/*
 * Shares the merchant detail by calling shareMerchant on MerchantDetailActivity when clicked. The
 * listener keeps no state beyond the activity reference.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 分享商户详情
 */
@NBSInstrumented
class MerchantDetailRetryClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantDetailRetryClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.shareMerchant();
        NBSEventTraceEngine.onClickEventExit();
    }
}
