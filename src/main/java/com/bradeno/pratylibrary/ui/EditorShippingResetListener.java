/*
 * Click handler that calls saveAddress on EditorShippingAddressActivity directly. It skips the
 * double-click and validateInput checks that EditorShippingSubmitListener runs first.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditorShippingResetListener implements View.OnClickListener {

    final EditorShippingAddressActivity activity;

    EditorShippingResetListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.saveAddress();
        NBSEventTraceEngine.onClickEventExit();
    }
}
