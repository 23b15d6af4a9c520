/*
 * Runs when the user cancels the update-checking dialog, and closes that dialog.
 */
package com.bradeno.tradedriver.update;

import com.bradeno.view.LoadingDialogHelper;

class ProgressCancelListener implements LoadingDialogHelper.LoadingCancelCallback {
    final UpdateChecker checker;
    final LoadingDialogHelper progressDialog;

    ProgressCancelListener(UpdateChecker checker, LoadingDialogHelper progressDialog) {
        this.checker = checker;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCancelled() {
        // The dialog may already have been closed. Later runnables call dismiss on it again when
        // the response arrives.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
