/*
 * Opens the shared "处理中..." dialog from JumpWalletActivity.progressDialogRef over the given
 * activity, with a listener that records cancellation on the owner. If the reference is empty, it
 * does nothing.
 */
package com.bradeno.tradedriver.base;

import android.app.Activity;

import com.bradeno.view.LoadingDialogHelper;

class ShowLoadingRunnable implements Runnable
{
    final JumpWalletActivity owner;
    final Activity activity;
    ShowLoadingRunnable(JumpWalletActivity owner,Activity activity)
    {
        this.owner = owner;
        this.activity = activity;
    }

    public void run()
    {
        LoadingDialogHelper dialog = JumpWalletActivity.progressDialogRef.get();
        if(dialog != null)
            dialog.showCancellable(activity,"处理中...", new ShowLoadingCancelListener(this));

    }
}
