/*
 * Click handler that passes the click to confirmExit on EditorShippingAddressActivity; nothing is
 * saved or validated here.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 地址编辑的按钮监听器
 */
@NBSInstrumented
class EditorShippingSaveListener implements View.OnClickListener {

    final EditorShippingAddressActivity activity;

    EditorShippingSaveListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No double-click guard is applied, unlike the submit and region listeners.
        activity.confirmExit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
