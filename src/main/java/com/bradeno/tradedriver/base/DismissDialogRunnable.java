/*
 * Closes the progress dialog stored in JumpWalletActivity.progressDialogRef; WalletDismissCallback
 * posts it through runOnUiThread. host is stored but never read.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class DismissDialogRunnable implements Runnable
{
    final WalletDismissCallback host;
    DismissDialogRunnable(WalletDismissCallback walletdismisscallback)
    {
        host = walletdismisscallback;
    }

    public void run()
    {
        LoadingDialogHelper dialog = JumpWalletActivity.progressDialogRef.get();
        // The reference may have been cleared, in which case there is nothing to close.
        if(dialog != null)
            dialog.dismiss();
    }
}
