/*
 * Confirms ComplaintDetailFragment's revoke-reason dialog. With no reason chosen, it shows a toast
 * and leaves the dialog open. Otherwise it closes the dialog, calls submitComplaint and clears the
 * chosen reason.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;

@NBSInstrumented
class ConfirmRevokeClickListener implements View.OnClickListener {
    final ComplaintDetailFragment fragment;

    ConfirmRevokeClickListener(ComplaintDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!TextFormatUtil.isNotEmpty(fragment.reasonText)) {
            fragment.showToast("\u8bf7\u9009\u62e9\u64a4\u9500\u539f\u56e0");
            NBSEventTraceEngine.onClickEventExit();
        } else {
            fragment.reasonDialog.dismiss();
            fragment.submitComplaint();
            // Clearing after submitComplaint keeps the reason in place during that call. A later
            // confirm then fails the check until ReasonItemClickListener sets a new reason.
            fragment.reasonText = "";
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
