/*
 * Click handler that finishes EditorShippingAddressActivity directly, without saving and without
 * setting a result.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditorShippingCloseListener implements View.OnClickListener {

    final EditorShippingAddressActivity activity;

    EditorShippingCloseListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No confirmation runs here, unlike EditorShippingSaveListener, which calls confirmExit.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
