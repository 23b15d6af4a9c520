/*
 * Sets the shared WalletHelper.cancelled flag when the user cancels the loading dialog that
 * WalletProgressRunnable shows. The dialog-showing wallet entry points reset the flag when they
 * start.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class WalletDismissCallback implements LoadingDialogHelper.LoadingCancelCallback {
    final WalletProgressRunnable owner;

    WalletDismissCallback(WalletProgressRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
