/*
 * Posted to the UI thread by WalletIntCallback to dismiss the loading dialog held in
 * WalletHelper.dialogRef, if one is still referenced.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class DismissIntDialogTask implements Runnable {
    final WalletIntCallback owner;

    DismissIntDialogTask(WalletIntCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LoadingDialogHelper dialog = WalletHelper.dialogRef.get();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
