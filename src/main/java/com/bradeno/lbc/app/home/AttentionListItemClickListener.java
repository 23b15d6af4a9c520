/*
 * Opens the detail screen of a merchant tapped in the attention list and passes it the merchant
 * code and id. It reads the activity's listView and adapter directly, and every exit path,
 * including the early return, calls the trace exit that matches the trace enter.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.AttentionListItemEntity;

/**
 * 商户列表项点击事件
 */
@NBSInstrumented
class AttentionListItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionListActivity activity;

    AttentionListItemClickListener(AttentionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header rows shift list positions, so the raw position becomes an adapter index; for
        // example, with one header, a tap on row 3 becomes item 2.
        position = position - activity.listView.getHeaderViewsCount();
        // Header taps (index below 0) and taps past the last item are ignored; for example, index
        // 5 with five items is ignored.
        if (position > activity.adapter.getCount() - 1 || position < 0) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        Intent intent = new Intent(activity, MerchantDetailActivity.class);
        intent.putExtra(
                "merchantCode",
                ((AttentionListItemEntity) activity.adapter
                        .getItem(position))
                        .getMerchantcode());
        intent.putExtra(
                "entityId",
                ((AttentionListItemEntity) activity.adapter.getItem(position)).getMerchantid());
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit();
    }
}
