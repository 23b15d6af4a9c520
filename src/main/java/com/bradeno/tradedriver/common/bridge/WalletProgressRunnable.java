/*
 * Shows the loading dialog currently held in WalletHelper.dialogRef when run; openRecharge posts
 * it through runOnUiThread. If the weak reference has already been cleared, no dialog appears.
 * Cancelling the dialog goes to WalletDismissCallback.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.view.LoadingDialogHelper;

final class WalletProgressRunnable implements Runnable {
    final Activity activity;

    WalletProgressRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoadingDialogHelper dialog = WalletHelper.dialogRef.get();
        if (dialog != null) {
            dialog.showCancellable(activity, "处理中...",
                    new WalletDismissCallback(this));
        }
    }
}
