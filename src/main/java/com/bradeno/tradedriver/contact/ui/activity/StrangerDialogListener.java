/*
 * Handles the stranger page's loading dialog. A cancel, such as the back key, dismisses it through
 * the activity; the other two actions do nothing.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.DialogInterface;

import com.bradeno.view.DialogActionHandler;

/**
 * The stranger page's loading dialog: cancelling it (back key) closes it; it has no buttons.
 */
class StrangerDialogListener implements DialogActionHandler.OnDialogListener {
    private final StrangerInfoActivity activity;

    StrangerDialogListener(StrangerInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCancel(DialogInterface dialog) {
        // The dialog is dismissed through the activity's own handle before true is returned.
        activity.processDlgAction.dismiss();
        return true;
    }

    @Override
    public boolean onPositive(DialogInterface dialog, Object userData) {
        // Positive and negative do nothing and return false.
        return false;
    }

    @Override
    public boolean onNegative(DialogInterface dialog, Object userData) {
        return false;
    }
}
