/*
 * Closes ShippingAddressActivity with RESULT_OK and no data Intent when the attached view is
 * clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShippingAddressCancelClickListener implements View.OnClickListener {
    final ShippingAddressActivity activity;

    ShippingAddressCancelClickListener(ShippingAddressActivity shippingAddressActivity) {
        this.activity = shippingAddressActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The result is RESULT_OK with no Intent, so the caller gets no address data from this
        // path. It is set before finish so that it reaches the caller.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
