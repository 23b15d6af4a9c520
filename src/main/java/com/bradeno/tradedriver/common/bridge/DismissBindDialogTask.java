/*
 * Posted to the UI thread by WalletBindCallback to dismiss the loading dialog held in
 * WalletHelper.dialogRef, if one is still referenced.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class DismissBindDialogTask implements Runnable {
    final WalletBindCallback owner;

    DismissBindDialogTask(WalletBindCallback owner) {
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
