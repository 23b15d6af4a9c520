/*
 * Cancel callback attached by ShowLoadingTask; cancelling the dialog sets WalletHelper's shared
 * cancelled flag, so wallet init callbacks open nothing.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class LoadingDialogListener implements LoadingDialogHelper.LoadingCancelCallback {
    final ShowLoadingTask task;

    LoadingDialogListener(ShowLoadingTask task) {
        this.task = task;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
