/*
 * Submit click handler for EditorShippingAddressActivity that drops double clicks, runs
 * validateInput(true) and calls saveAddress only when that returns false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

/**
 * 提交按钮监听器
 */
@NBSInstrumented
class EditorShippingSubmitListener implements View.OnClickListener {

    final EditorShippingAddressActivity activity;

    EditorShippingSubmitListener(EditorShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Each early return calls onClickEventExit first, so every tracing enter has its exit.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (activity.validateInput(true)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Reached only after both guards pass.
        activity.saveAddress();
        NBSEventTraceEngine.onClickEventExit();
    }
}
