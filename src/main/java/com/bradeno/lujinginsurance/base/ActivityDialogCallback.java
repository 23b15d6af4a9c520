/*
 * Cancel callback for the activity's loading dialog: when the user cancels, it dismisses the
 * activity's loadingDialog if that field is set.
 */
package com.bradeno.lujinginsurance.base;

import com.bradeno.view.LoadingDialogHelper;

class ActivityDialogCallback implements LoadingDialogHelper.LoadingCancelCallback {
    final BaseActivity activity;

    ActivityDialogCallback(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public void onCancelled() {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }
}
