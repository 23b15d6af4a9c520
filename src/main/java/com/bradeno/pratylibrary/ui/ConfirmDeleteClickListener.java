/*
 * Positive-button handler for the delete-address dialog. It builds the request parameters from the
 * row's address entity and hands them to the activity's deleteAddress.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
class ConfirmDeleteClickListener implements View.OnClickListener {

    final DeleteShippingAddressClickListener owner;

    ConfirmDeleteClickListener(DeleteShippingAddressClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("partylinkmanid", owner.entity.getPartylinkmanid());
        params.put("selected", owner.entity.getSelected());
        // isreceiverman is fixed at "1", as in SetDefaultAddressClickListener; selected is copied
        // from the entity.
        params.put("isreceiverman", "1");
        owner.adapter.activity.deleteAddress(params);
        NBSEventTraceEngine.onClickEventExit();
    }
}
