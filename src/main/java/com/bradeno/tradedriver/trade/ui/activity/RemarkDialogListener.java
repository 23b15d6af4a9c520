package com.bradeno.tradedriver.trade.ui.activity;

import android.content.DialogInterface;

import com.bradeno.view.DialogActionHandler;

/**
 * The remark's saving dialog: the back key closes it and the screen stays open for another try.
 */
class RemarkDialogListener implements DialogActionHandler.Listener {
    final SettingRemarkActivity activity;

    RemarkDialogListener(SettingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCancel(DialogInterface dialog) {
        activity.dismissProgressDialog();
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
