/*
 * Click handler that only dismisses its Dialog, wrapped in the trace calls.
 * TradeUtil.showConfirmDialog attaches it to the cancel button, so cancelling never runs the
 * ActionCallback.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissDialogOnClickListener implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
