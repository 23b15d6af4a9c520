/*
 * Row-click handler for the recharge records list. It converts the clicked position to a list
 * index, stores that order as the activity's currentOrder, and opens its detail.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

@NBSInstrumented
class RecordsItemClickListener implements AdapterView.OnItemClickListener {

    final RechargeRecordsActivity activity;

    RecordsItemClickListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header views are subtracted as in the card list. For example, with one header, position
        // 1 becomes index 0.
        int index = position - activity.listView.getHeaderViewsCount();
        // The bound comes from the adapter's count but the item is read from orders, so the two
        // must hold the same rows.
        if (index < 0 || index > activity.orderAdapter.getCount() - 1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        activity.currentOrder = (OnlinePaymentOrderEntity) activity.orders.get(index);
        activity.openOrderDetail(activity.currentOrder);
        NBSEventTraceEngine.onItemClickExit();
    }
}
