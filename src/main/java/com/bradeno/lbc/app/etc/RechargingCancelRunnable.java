/*
 * Runnable that cancels the recharging screen's confirmTimer and then queries the current order
 * again through queryOrder.
 */
package com.bradeno.lbc.app.etc;

class RechargingCancelRunnable implements Runnable {

    final RechargingActivity activity;

    RechargingCancelRunnable(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmTimer.cancel();
        activity.queryOrder(activity.orderNo);
    }
}
