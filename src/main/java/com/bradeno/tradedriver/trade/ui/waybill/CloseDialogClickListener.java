/*
 * Closes the fragment's strongPushDialog when its close control is tapped. There is no double-tap
 * check, and the call is wrapped in an enter/exit click trace pair.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseDialogClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    CloseDialogClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.strongPushDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
