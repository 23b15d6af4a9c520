/*
 * Handles the "view waybill" button in the bill payment dialog. It closes the dialog and opens the
 * waybill detail page for the same trade, passing the trade number and trade id as intent extras.
 * It then finishes the dialog activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Bill payment "view waybill" button click listener
 */
@NBSInstrumented
class BillPayWayBillClickListener implements View.OnClickListener {

    private final BillPayDialogActivity activity;

    BillPayWayBillClickListener(BillPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Close the dialog and go to the waybill detail page
        activity.dialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("tradenumber", activity.tradeNumber);
        intent.putExtra("tradeid", activity.tradeId);
        intent.setClass(activity, WayBillDetailActivity.class);
        activity.startActivity(intent);
        // Finishing after startActivity removes the dialog activity from the back stack. Back from
        // the detail page therefore does not return to it.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
