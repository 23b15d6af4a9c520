/*
 * Negative-button handler for the delete-address dialog. It only records the click through the
 * trace hooks and sends no delete request.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelDeleteClickListener implements View.OnClickListener {

    final DeleteShippingAddressClickListener owner;

    CancelDeleteClickListener(DeleteShippingAddressClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // do nothing
        NBSEventTraceEngine.onClickEventExit();
    }
}
