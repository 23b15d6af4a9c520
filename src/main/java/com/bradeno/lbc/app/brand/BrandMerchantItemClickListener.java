/*
 * Opens the merchant detail screen for a tapped row in the brand's merchant list, sending
 * MerchantDetailActivity the row's merchant code and entity id. Event 636 is recorded with no
 * parameters, only when ApiConfig.isAdApp() is true.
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

import java.util.Map;

@NBSInstrumented
class BrandMerchantItemClickListener implements AdapterView.OnItemClickListener {
    final BrandMerchantActivity activity;

    BrandMerchantItemClickListener(BrandMerchantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Positions not below the adapter count are ignored; with 10 merchants loaded, position 10
        // only closes the trace.
        if(position >= this.activity.adapter.getCount()) {
            NBSEventTraceEngine.onItemClickExit();
        } else {
            if(ApiConfig.isAdApp()) {
                this.activity.trackEvent(636, (Map)null);
            }

            Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
            // The item at this position is cast to MerchantEntity, so the adapter must hold only
            // merchants.
            intent.putExtra("merchantCode", ((MerchantEntity)this.activity.adapter.getItem(position)).getMerchantcode());
            intent.putExtra("entityId", ((MerchantEntity)this.activity.adapter.getItem(position)).getId());
            this.activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
