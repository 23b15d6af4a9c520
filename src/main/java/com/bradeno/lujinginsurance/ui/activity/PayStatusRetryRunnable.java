/*
 * Posted one second after an unpaid status; it calls confirmPayment again with the callback's
 * payParam unless PayActivity is finishing.
 */
package com.bradeno.lujinginsurance.ui.activity;

class PayStatusRetryRunnable implements Runnable {
    final PayStatusCallback callback;

    PayStatusRetryRunnable(final PayStatusCallback payStatusCallback) {
        callback = payStatusCallback;
    }

    @Override
    public void run() {
        if (!callback.activity.isFinishing()) {
            callback.activity.confirmPayment(callback.payParam);
        }
    }
}
