/*
 * On cancel, dismisses the dialog and then finishes the BillPayDialogActivity that hosts it, so
 * cancelling also closes that screen.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.DialogInterface;

class BillPayCancelListener implements DialogInterface.OnCancelListener {
    final BillPayDialogActivity activity;

    BillPayCancelListener(BillPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        this.activity.finish();
    }
}
