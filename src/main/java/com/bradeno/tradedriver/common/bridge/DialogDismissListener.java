/*
 * Cancel callback attached by ShowDialogTask; cancelling sets WalletHelper's shared cancelled
 * flag, so pending wallet init callbacks open nothing.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class DialogDismissListener implements LoadingDialogHelper.LoadingCancelCallback {
    final ShowDialogTask task;

    DialogDismissListener(ShowDialogTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
