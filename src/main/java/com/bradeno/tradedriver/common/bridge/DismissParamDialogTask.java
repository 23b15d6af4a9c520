/*
 * Posted to the UI thread by WalletParamCallback to dismiss the loading dialog held in
 * WalletHelper.dialogRef, if one is still referenced.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.view.LoadingDialogHelper;

class DismissParamDialogTask implements Runnable {
    final WalletParamCallback owner;

    DismissParamDialogTask(WalletParamCallback owner) {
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
