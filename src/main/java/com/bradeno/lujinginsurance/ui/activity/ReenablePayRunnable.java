/*
 * Posted by PayWalletClickListener; it unlocks PayActivity's payButton 1.5 seconds after a
 * wallet-pay tap.
 */
package com.bradeno.lujinginsurance.ui.activity;

class ReenablePayRunnable implements Runnable {
    final PayWalletClickListener listener;

    ReenablePayRunnable(final PayWalletClickListener payWalletClickListener) {
        listener = payWalletClickListener;
    }

    @Override
    public void run() {
        listener.activity.payButton.setClickable(true);
    }
}
