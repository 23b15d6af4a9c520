/*
 * Posted to the UI thread by WalletInitResultCallback to dismiss the wallet service's own loading
 * dialog, which is held in serviceDialogRef rather than the shared dialogRef.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class DismissInitDialogTask implements Runnable {
    final WalletInitResultCallback owner;

    DismissInitDialogTask(WalletInitResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogHelper dialog = WalletHelper.WalletServiceImpl.serviceDialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
