/*
 * Keep-thinking button of the delete dialog; a click runs only the paired trace enter and exit
 * calls and changes no state.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
/**
 * 再想想按钮监听
 */
class OrderDetailDeleteDismissListener implements View.OnClickListener {
    /**
     * Popup menu listener that built the delete dialog.
     */
    final OrderDetailPopupMenuListener parent;

    OrderDetailDeleteDismissListener(OrderDetailPopupMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
