/*
 * Delete handler for one row of the shipping address list. It holds the row's entity and the
 * adapter, and opens a confirm dialog. Both dialog buttons get listeners that point back to this
 * object, so they can reach the entity and the activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

@NBSInstrumented
class DeleteShippingAddressClickListener implements View.OnClickListener {

    final ShippingAddressEntity entity;
    final ShippingAddressActivity.ShippingAddressAdapter adapter;

    DeleteShippingAddressClickListener(ShippingAddressActivity.ShippingAddressAdapter adapter, ShippingAddressEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Confirm leads to ConfirmDeleteClickListener, which sends the delete; cancel leads to
        // CancelDeleteClickListener, which sends nothing.
        adapter.activity.showConfirmDialog(
                "确定要删除地址吗?",
                "",
                "确定",
                new ConfirmDeleteClickListener(DeleteShippingAddressClickListener.this),
                "取消",
                new CancelDeleteClickListener(DeleteShippingAddressClickListener.this),
                true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
