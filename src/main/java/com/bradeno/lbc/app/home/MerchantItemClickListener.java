/*
 * Opens MerchantDetailActivity for the merchant row the user tapped in MerchantListActivity. It
 * passes the merchant's code and id as intent extras and wraps the handler in NBS trace enter and
 * exit calls.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.MerchantEntity;

@NBSInstrumented
class MerchantItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantListActivity activity;

    MerchantItemClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each branch below calls onItemClickExit exactly once, so every enter is matched by an
        // exit.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // List positions count header views, so the headers are subtracted to get the adapter
        // index. With one header, a tap at position 3 gives index 2, and a tap on the header
        // itself gives -1.
        int index = position - activity.listView.getHeaderViewsCount();
        // Taps on headers, or anything outside the adapter's range, are ignored so getItem is
        // never called with an invalid index.
        if (index >= 0 && index < activity.adapter.getCount()) {
            Intent intent = new Intent(activity, MerchantDetailActivity.class);
            intent.putExtra("merchantCode", ((MerchantEntity) activity.adapter.getItem(index)).getMerchantcode());
            intent.putExtra("entityId", ((MerchantEntity) activity.adapter.getItem(index)).getId());
            activity.startActivity(intent);
            NBSEventTraceEngine.onItemClickExit();
        } else {
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
