/*
 * Cancel callback attached by ShowWalletDialogTask; cancelling the dialog sets WalletHelper's
 * shared cancelled flag, so wallet init callbacks open nothing.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class WalletDialogListener implements LoadingDialogHelper.LoadingCancelCallback {
    final ShowWalletDialogTask task;

    WalletDialogListener(ShowWalletDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
