/*
 * Calls WayBillDetailActivity.openUnload on each tap, with no double-click guard.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

class DetailSecondaryClickListener implements android.view.View.OnClickListener {

    final WayBillDetailActivity activity;

    DetailSecondaryClickListener(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openUnload();
    }
}
