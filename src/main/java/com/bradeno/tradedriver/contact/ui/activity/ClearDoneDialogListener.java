/*
 * Final step of the clear-history flow: when the "cleared" alert is clicked, it sets RESULT_OK on
 * the MoreActionsActivity and finishes it. It reaches that activity through the confirm listener
 * and its click listener.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;

class ClearDoneDialogListener implements DialogInterface.OnClickListener {
    final ConfirmClearDialogListener confirmListener;

    ClearDoneDialogListener(ConfirmClearDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirmListener.clearClick.activity.setResult(Activity.RESULT_OK);
        confirmListener.clearClick.activity.finish();
    }
}
