/*
 * Click listener that dismisses the AddressPickDialog it was built with, between click-trace enter
 * and exit calls.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭点击事件委托类
 */
@NBSInstrumented
class DialogCloseListener implements View.OnClickListener {
    private AddressPickDialog dialog;

    DialogCloseListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog must be non-null; it is dismissed on every click.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
