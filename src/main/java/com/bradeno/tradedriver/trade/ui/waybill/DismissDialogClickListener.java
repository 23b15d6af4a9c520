/*
 * Closes ComplaintDetailFragment's reason dialog without submitting; unlike the confirm path, the
 * chosen reasonText is not cleared.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final ComplaintDetailFragment fragment;

    DismissDialogClickListener(ComplaintDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        fragment.reasonDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
