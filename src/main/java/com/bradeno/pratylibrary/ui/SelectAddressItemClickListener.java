package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

@NBSInstrumented
class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressItemClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // tempIsNeedReturn is static, shared by every SelectAddressActivity; when it is false a tap only
        // records the trace events.
        if (SelectAddressActivity.tempIsNeedReturn) {
            // The position indexes the adapter directly, so adapter order must match the sorted list
            // on screen.
            ShippingAddressEntity shippingAddressEntity = (ShippingAddressEntity) this.activity.mAdapter.getItem(position);
            String json = this.activity.toJson(shippingAddressEntity);
            Intent intent = new Intent();
            // The tapped entry goes back as JSON under "result" with RESULT_OK.
            intent.putExtra("result", json);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
