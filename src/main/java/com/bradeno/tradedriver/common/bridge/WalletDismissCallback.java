package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

/**
 * Cancelling sets WalletHelper.cancelled, the static helper's flag, not WalletServiceImpl's.
 */
class WalletDismissCallback implements LoadingDialogHelper.LoadingCancelCallback {
    final WalletProgressRunnable callback2;

    WalletDismissCallback(WalletProgressRunnable callback2) {
        this.callback2 = callback2;
    }

    @Override
    public void onCancelled() {
        WalletHelper.cancelled.set(true);
    }
}
