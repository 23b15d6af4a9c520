/*
 * Shares the brand from the detail screen when the attached view is clicked, calling the
 * activity's shareBrand between the click-trace enter and exit calls.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrandDetailReloadListener implements View.OnClickListener {
    final BrandDetailActivity activity;

    BrandDetailReloadListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.shareBrand();
        NBSEventTraceEngine.onClickEventExit();
    }
}
