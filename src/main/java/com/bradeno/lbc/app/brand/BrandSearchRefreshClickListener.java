/*
 * Restarts the search on click by setting the search screen's refresh layout to refreshing,
 * between the click-trace enter and exit calls.
 */
package com.bradeno.lbc.app.brand;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrandSearchRefreshClickListener implements View.OnClickListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchRefreshClickListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.refreshLayout.setRefreshing(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
