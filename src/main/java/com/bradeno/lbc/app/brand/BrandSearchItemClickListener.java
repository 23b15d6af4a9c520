/*
 * Opens the merchant detail screen for a tapped search result, sending the merchant code and
 * entity id of the matching adapter item.
 */
package com.bradeno.lbc.app.brand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.MerchantDetailActivity;
import com.bradeno.lbc.http.entity.MerchantEntity;

@NBSInstrumented
class BrandSearchItemClickListener implements AdapterView.OnItemClickListener {
    final BrandMerchantSearchActivity activity;

    BrandSearchItemClickListener(BrandMerchantSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header rows shift positions, so the index is the position minus the header count; with
        // one header, position 1 is item 0.
        int index = position - this.activity.listView.getHeaderViewsCount();
        // Header taps give a negative index and positions past the last item give one above count
        // minus one; both only close the trace.
        if(index >= 0 && index <= this.activity.adapter.getCount() - 1) {
            Intent intent = new Intent(this.activity, MerchantDetailActivity.class);
            MerchantEntity merchant = (MerchantEntity)this.activity.adapter.getItem(index);
            intent.putExtra("merchantCode", merchant.getMerchantcode());
            intent.putExtra("entityId", merchant.getId());
            this.activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        } else {
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
