/*
 * Cancel callback attached by ShowPaymentDialogTask; cancelling the dialog sets WalletHelper's
 * shared cancelled flag, so wallet init callbacks open nothing.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class PaymentDialogListener implements LoadingDialogHelper.LoadingCancelCallback {
    final ShowPaymentDialogTask task;

    PaymentDialogListener(ShowPaymentDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
