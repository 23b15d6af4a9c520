/*
 * Wraps WayBillDetailActivity.loadDetail in a Runnable so the reload can be scheduled; it holds a
 * strong reference to the activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

class RefreshWaybillRunnable implements Runnable {

    final WayBillDetailActivity activity;

    RefreshWaybillRunnable(WayBillDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadDetail();
    }
}
