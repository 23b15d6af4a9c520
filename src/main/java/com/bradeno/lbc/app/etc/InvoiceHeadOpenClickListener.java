/*
 * Click handler on the invoice management screen that opens the invoice head list with an intent
 * carrying no extras; it expects no result.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

class InvoiceHeadOpenClickListener implements View.OnClickListener {
    final InvoiceManageActivity activity;

    InvoiceHeadOpenClickListener(InvoiceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvoiceManageHeadActivity.class));
    }
}
