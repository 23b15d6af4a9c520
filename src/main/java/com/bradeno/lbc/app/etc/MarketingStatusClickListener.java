package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.AppPrefs;

/**
 * Click handler that stores the marketing flag and then redraws the page.
 */
@NBSInstrumented
class MarketingStatusClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    MarketingStatusClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag is written before loadIntentData, so a read of it during the redraw already sees
        // "true".
        AppPrefs.put("etc_marketing_status", "true");
        activity.loadIntentData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
