/*
 * Wraps CouponDetailActivity's updateCountdownButton in a Runnable, so the button refresh can be
 * handed to anything that runs one.
 */
package com.bradeno.lbc.app.home;

class CouponDetailRefreshRunnable implements Runnable {
    final CouponDetailActivity activity;

    CouponDetailRefreshRunnable(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateCountdownButton();
    }
}
