/*
 * Dismisses the pay dialog and then finishes BillPayDialogActivity; the dialog is dismissed first
 * so it is not left attached to a finishing window.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

class DismissPayDialogClickListener implements android.view.View.OnClickListener {

    final BillPayDialogActivity activity;

    DismissPayDialogClickListener(BillPayDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
