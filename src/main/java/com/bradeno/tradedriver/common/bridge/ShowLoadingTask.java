/*
 * Posted to the UI thread to show the shared loading dialog as cancellable on the given activity,
 * with a LoadingDialogListener that sets the cancelled flag. It does nothing when dialogRef is
 * empty.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.view.LoadingDialogHelper;

final class ShowLoadingTask implements Runnable {
    final Activity activity;

    ShowLoadingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialogHelper dialog = WalletHelper.dialogRef.get();
        if (dialog != null) {
            dialog.showCancellable(activity, "", new LoadingDialogListener(this));
        }
    }
}
