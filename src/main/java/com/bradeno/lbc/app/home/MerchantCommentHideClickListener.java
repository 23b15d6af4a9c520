/*
 * On click, hides the empty-state view of MerchantDetailActivity and then requests the merchant
 * detail again. The view is hidden first so the placeholder is gone while the new request runs.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 隐藏空白页并重新加载
 */
@NBSInstrumented
class MerchantCommentHideClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantCommentHideClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.emptyView.setVisibility(View.GONE);
        activity.requestMerchantDetail();
        NBSEventTraceEngine.onClickEventExit();
    }
}
