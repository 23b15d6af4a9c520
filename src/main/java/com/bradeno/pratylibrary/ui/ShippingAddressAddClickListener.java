/*
 * Opens EditorShippingAddressActivity in add mode from ShippingAddressActivity on a click, and
 * waits for its result under request code 16.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShippingAddressAddClickListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressAddClickListener(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "add");
        // This uses the same request code and "type" extra as the add listeners on
        // SelectAddressActivity, so the editor's result comes back under code 16.
        this.activity.startActivityForResult(intent, 16);
        NBSEventTraceEngine.onClickEventExit();
    }
}
