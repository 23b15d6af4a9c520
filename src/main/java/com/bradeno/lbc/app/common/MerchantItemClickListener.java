/*
 * Hands the tapped merchant back to whoever started PickGoodsAddressListActivity. It converts the
 * list position into an adapter index, puts that entity into the result intent under
 * "merchantEntity" with RESULT_OK, and finishes the activity. Every exit path closes the trace
 * started by onItemClickEnter.
 */
package com.bradeno.lbc.app.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

/**
 * 点击网点
 */
@NBSInstrumented
class MerchantItemClickListener implements AdapterView.OnItemClickListener {
    final PickGoodsAddressListActivity activity;

    MerchantItemClickListener(PickGoodsAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header views shift list positions. With one header, position 3 maps to adapter index 2,
        // while a tap on the header itself gives -1 and is ignored by the range check below.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index > activity.adapter.getCount() - 1) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        Intent intent = new Intent();
        // The cast requires the entity to be Serializable; otherwise it throws ClassCastException.
        intent.putExtra("merchantEntity", (Serializable) activity.adapter.getItem(index));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        NBSEventTraceEngine.onItemClickExit();
    }
}
