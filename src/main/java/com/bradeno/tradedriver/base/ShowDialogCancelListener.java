/*
 * When the user cancels the "处理中..." dialog opened by ShowDialogRunnable, this sets the owning
 * JumpWalletActivity's cancelled flag to true.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class ShowDialogCancelListener implements LoadingDialogHelper.LoadingCancelCallback {

    final ShowDialogRunnable host;
    ShowDialogCancelListener(ShowDialogRunnable dialogRunnable)
    {
        host = dialogRunnable;
    }

    public void onCancelled()
    {
        // WalletDismissCallback checks this flag before calling TFWallet.openRecharge.
        host.owner.cancelled.set(true);
    }

}
