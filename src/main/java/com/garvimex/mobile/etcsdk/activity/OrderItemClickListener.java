/*
 * Opens the detail screen for a tapped order. Only an order whose type parses to 10 starts
 * EtcOrderDetailsActivity with its seqNo, expecting a result under request code 10; other types
 * are ignored.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.OrderEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyListView activity;

    OrderItemClickListener(MyListView activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The list position is shifted down by one before indexing orders, so position 1 maps to
        // the first order.
        OrderEntity order = (OrderEntity) activity.orders.get(position - 1);
        // Integer.valueOf throws NumberFormatException if the type string is not numeric.
        switch (Integer.valueOf(order.getType())) {
            case 10:
                Intent intent = new Intent(activity, EtcOrderDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("seqNo", order.getSeqNo());
                activity.startActivityForResult(intent, 10);
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
