/*
 * Starts EditorShippingAddressActivity in add mode for SelectAddressActivity on a click, and
 * expects the result under request code 16.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddShippingAddressClickListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    AddShippingAddressClickListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, EditorShippingAddressActivity.class);
        intent.putExtra("type", "add");
        // Request code 16 and the "type" extra of "add" match the other add-address listeners, so
        // all of them return under the same code.
        this.activity.startActivityForResult(intent, 16);
        NBSEventTraceEngine.onClickEventExit();
    }
}
