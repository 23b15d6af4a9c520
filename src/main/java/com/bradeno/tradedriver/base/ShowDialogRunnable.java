/*
 * Opens the cancellable "处理中..." dialog stored in JumpWalletActivity.progressDialogRef over the
 * given activity. Cancelling it sets the owner's cancelled flag through ShowDialogCancelListener.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;

import com.bradeno.view.LoadingDialogHelper;

class ShowDialogRunnable implements Runnable
{

    final JumpWalletActivity owner;
    final Activity activity;

    ShowDialogRunnable(JumpWalletActivity walletCallFacadeImpl, Activity activity)
    {
        owner = walletCallFacadeImpl;
        this.activity = activity;

    }

    public void run()
    {
        LoadingDialogHelper dialog = JumpWalletActivity.progressDialogRef.get();
        // If the dialog reference has been cleared, nothing is shown.
        if(dialog != null){
            dialog.showCancellable(activity,"处理中...", new ShowDialogCancelListener(this));
        }
    }

}
