/*
 * Click handler that dismisses the Dialog it was built with. TradeUtil.showTipDialog puts it on
 * the button of a tip dialog that ignores Back and outside touches.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissDialogListener implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
