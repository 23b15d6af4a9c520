/*
 * Finishes the given merchant detail activity on click, with the call placed between the trace
 * engine's enter and exit calls.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 商户详情标题栏返回：关闭本页
 */
@NBSInstrumented
class DetailTitleLeftClickListener implements View.OnClickListener {
    /**
     * finish is called on this same instance, so it closes only the page that created the
     * listener.
     */
    final MerchantDetailActivity activity;

    DetailTitleLeftClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
