/*
 * Click handler that dismisses the Dialog given at construction, so each instance is bound to
 * exactly one dialog; the dismiss runs between the NBSEventTraceEngine enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final GoodsDetailActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(GoodsDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
