/*
 * Opens the brand's merchant list on click, passing the detail activity's brandId under
 * BrandMerchantActivity.EXTRA_BRAND_ID. Before navigating, it records event 635 with no
 * parameters, but only when ApiConfig.isAdApp() is true.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.ApiConfig;

import java.util.Map;

@NBSInstrumented
class BrandDetailMerchantClickListener implements View.OnClickListener {
    final BrandDetailActivity activity;

    BrandDetailMerchantClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(ApiConfig.isAdApp()) {
            this.activity.trackEvent(635, (Map)null);
        }

        Intent intent = new Intent(this.activity, BrandMerchantActivity.class);
        // brandId is read at click time, so it must already be set on the activity when the view
        // becomes clickable.
        intent.putExtra(BrandMerchantActivity.EXTRA_BRAND_ID, this.activity.brandId);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
