/*
 * Runnable that queries the recharging screen's order by its orderNo each time it runs.
 */
package com.bradeno.lbc.app.etc;

class RechargingLoadRunnable implements Runnable {

    final RechargingActivity activity;

    RechargingLoadRunnable(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryOrder(activity.orderNo);
    }
}
