/*
 * Calls callMerchant on MerchantDetailActivity when the attached view is clicked, wrapped in the
 * trace enter and exit calls; all other logic stays in the activity.
 */
package com.bradeno.lbc.app.home;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MerchantDetailReloadClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantDetailReloadClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.callMerchant();
        NBSEventTraceEngine.onClickEventExit();
    }
}
