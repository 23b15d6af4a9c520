package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.OrderEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final MyListView listView;

    OrderItemClickListener(MyListView myListView) {
        this.listView = myListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        OrderEntity order = (OrderEntity) listView.orders.get(position - 1);
        switch (Integer.valueOf(order.getType())) {
            case 10:
                Intent inte = new Intent(listView, EtcOrderDetailsActivity.class);
                inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inte.putExtra("seqNo", order.getSeqNo());
                listView.startActivityForResult(inte, 10);
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
