/*
 * Opens the merchant search screen on click, handing BrandMerchantSearchActivity the current
 * brandId under its own EXTRA_BRAND_ID key.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrandMerchantSearchClickListener implements View.OnClickListener {
    final BrandMerchantActivity activity;

    BrandMerchantSearchClickListener(BrandMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, BrandMerchantSearchActivity.class);
        // brandId is read when the click happens, so the search screen gets whatever value the
        // activity holds at that moment.
        intent.putExtra(BrandMerchantSearchActivity.EXTRA_BRAND_ID, this.activity.brandId);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
