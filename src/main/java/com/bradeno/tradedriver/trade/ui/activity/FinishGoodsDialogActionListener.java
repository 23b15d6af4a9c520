/*
 * Handles the actions of FinishGoodsActivity's progress dialog: a cancel closes the dialog through
 * the activity, and the two buttons do nothing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.DialogInterface;

import com.bradeno.view.DialogActionHandler;

/**
 * The unloading screen's progress dialog: the back key closes it; the request still runs.
 */
class FinishGoodsDialogActionListener implements DialogActionHandler.ActionListener {

    final FinishGoodsActivity activity;

    FinishGoodsDialogActionListener(FinishGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCancel(DialogInterface dialog) {
        activity.dismissProgressDialog();
        return true;
    }

    @Override
    public boolean onPositive(DialogInterface dialog, Object userData) {
        // Both buttons return false and change nothing; only a cancel returns true.
        return false;
    }

    @Override
    public boolean onNegative(DialogInterface dialog, Object userData) {
        return false;
    }
}
