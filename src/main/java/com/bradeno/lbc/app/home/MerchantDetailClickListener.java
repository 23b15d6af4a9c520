/*
 * Calls navigateToMerchant on MerchantDetailActivity when the attached view is clicked, wrapped in
 * the trace enter and exit calls that record the click.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MerchantDetailClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantDetailClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.navigateToMerchant();
        NBSEventTraceEngine.onClickEventExit();
    }
}
