/*
 * Opens the order detail for a tapped row of OrderListActivity. It removes the header offset and
 * checks the index against the adapter first. The chosen order is kept in currentOrder, and event
 * 648 is logged without parameters.
 */
package com.bradeno.lbc.app.order;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;

import java.util.Map;

@NBSInstrumented
class OrderListItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListActivity activity;

    OrderListItemClickListener(OrderListActivity orderListActivity) {
        this.activity = orderListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        int index = position - this.activity.listView.getHeaderViewsCount();
        // Valid indexes run from 0 to getCount() - 1. With one header and 5 orders, position 0
        // gives -1 and position 6 gives 5, and both are ignored.
        if (index < 0 || index > this.activity.adapter.getCount() - 1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        this.activity.currentOrder = (OnlinePaymentOrderEntity) this.activity.adapter.getItem(index);
        this.activity.openOrderDetail(this.activity.currentOrder);
        this.activity.logEvent(648, (Map) null);
        NBSEventTraceEngine.onItemClickExit();
    }
}
