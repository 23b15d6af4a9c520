/*
 * When the user cancels the dialog from ShowProgressRunnable, this sets JumpWalletActivity's
 * cancelled flag to true.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LoadingDialogHelper;

class ShowProgressCancelListener implements LoadingDialogHelper.LoadingCancelCallback{
    final ShowProgressRunnable owner;
    ShowProgressCancelListener(ShowProgressRunnable owner_para) {
        this.owner = owner_para;
    }

    @Override
    public void onCancelled() {
        this.owner.activity.cancelled.set(true);
    }
}
