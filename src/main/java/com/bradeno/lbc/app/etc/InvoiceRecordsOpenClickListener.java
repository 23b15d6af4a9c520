/*
 * Click handler on the invoice management screen that opens the invoice records activity with a
 * plain intent and no request code.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

class InvoiceRecordsOpenClickListener implements View.OnClickListener {
    final InvoiceManageActivity activity;

    InvoiceRecordsOpenClickListener(InvoiceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvoiceRecordsActivity.class));
    }
}
