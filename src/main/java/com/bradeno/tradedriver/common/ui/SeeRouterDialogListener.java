package com.bradeno.tradedriver.common.ui;

import android.content.DialogInterface;

import com.bradeno.view.dialog.ProgressDialogListener;

/**
 * The route search's progress dialog: cancelling it (back key) closes the dialog and leaves the
 * screen as it is.
 */
class SeeRouterDialogListener implements ProgressDialogListener {
    final SeeRouterActivity activity;

    SeeRouterDialogListener(SeeRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCancel(DialogInterface dialog) {
        activity.dismissProgress();
        return true;
    }

    @Override
    public boolean onPositive(DialogInterface dialog, Object userData) {
        return false;
    }

    @Override
    public boolean onNegative(DialogInterface dialog, Object userData) {
        return false;
    }
}
