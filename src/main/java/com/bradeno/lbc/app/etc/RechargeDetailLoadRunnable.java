/*
 * Runnable that reloads the detail screen's order each time it runs, by calling queryOrder with
 * the activity's current orderNo.
 */
package com.bradeno.lbc.app.etc;

class RechargeDetailLoadRunnable implements Runnable {

    final RechargeDetailActivity activity;

    RechargeDetailLoadRunnable(RechargeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryOrder(activity.orderNo);
    }
}
