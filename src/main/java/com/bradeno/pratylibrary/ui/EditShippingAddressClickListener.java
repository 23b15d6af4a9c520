/*
 * Edit handler for one address row. It opens the address editor in modify mode with the row's
 * entity as an extra, and starts it for a result so the list activity is called back when the
 * editor returns.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

@NBSInstrumented
class EditShippingAddressClickListener implements View.OnClickListener {

    final ShippingAddressEntity entity;
    final ShippingAddressActivity.ShippingAddressAdapter adapter;

    EditShippingAddressClickListener(ShippingAddressActivity.ShippingAddressAdapter adapter, ShippingAddressEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "modify");
        // Passing the entity as an extra requires ShippingAddressEntity to be Parcelable or
        // Serializable.
        intent.putExtra("shipping", entity);
        adapter.activity.startActivityForResult(intent, 16);
        NBSEventTraceEngine.onClickEventExit();
    }
}
