/*
 * Closes the fragment's popupWindow when tapped, with no double-tap check. The dismiss call sits
 * inside an enter/exit trace pair that the click instrumentation needs for every click.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final AttentionFragment owner;

    DismissClickListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.popupWindow.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
