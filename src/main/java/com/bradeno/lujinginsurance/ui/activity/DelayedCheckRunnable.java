/*
 * Posted by PayResultCallback one second after a payment reply; it asks PayActivity to confirm
 * payment for billId unless the activity is already finishing.
 */
package com.bradeno.lujinginsurance.ui.activity;

class DelayedCheckRunnable implements Runnable {
    final PayResultCallback owner;

    DelayedCheckRunnable(final PayResultCallback payResultCallback) {
        owner = payResultCallback;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing()) {
            owner.activity.confirmPayment(owner.activity.billId);
        }
    }
}
