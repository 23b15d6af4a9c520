/*
 * Opens the merchant detail screen for a tapped row of the brand detail list. The row's merchant
 * code feeds both event 634, which is recorded only when ApiConfig.isAdApp() returns true, and the
 * intent extras. Each path ends its item-click trace exactly once.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.MerchantDetailActivity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantEntity;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class BrandDetailItemClickListener implements AdapterView.OnItemClickListener {
    final BrandDetailActivity activity;

    BrandDetailItemClickListener(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions at or past the adapter count only close the trace; with 5 merchants loaded,
        // position 5 opens nothing.
        if(position >= this.activity.adapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            // The map carries the merchant code under "merchantCode" as the only parameter of
            // event 634.
            Map params = new HashMap<>();
            params.put("merchantCode", ((MerchantEntity)this.activity.adapter.getItem(position)).getMerchantcode());
            if(ApiConfig.isAdApp()) {
                this.activity.trackEvent(634, params);
            }

            // MerchantDetailActivity receives the merchant code and entity id under the keys
            // "merchantCode" and "entityId".
            Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
            intent.putExtra("merchantCode", ((MerchantEntity)this.activity.adapter.getItem(position)).getMerchantcode());
            intent.putExtra("entityId", ((MerchantEntity)this.activity.adapter.getItem(position)).getId());
            this.activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
