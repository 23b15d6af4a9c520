/*
 * Opens ShippingAddressActivity from SelectAddressActivity on a click, with no extras, and waits
 * for its result under request code 17.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressListNavigationListener implements View.OnClickListener {
    final SelectAddressActivity activity;

    AddressListNavigationListener(SelectAddressActivity selectAddressActivity) {
        this.activity = selectAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, ShippingAddressActivity.class);
        // Request code 17 differs from the 16 used to open the add-address editor, so results from
        // the two screens arrive under different codes.
        this.activity.startActivityForResult(intent, 17);
        NBSEventTraceEngine.onClickEventExit();
    }
}
