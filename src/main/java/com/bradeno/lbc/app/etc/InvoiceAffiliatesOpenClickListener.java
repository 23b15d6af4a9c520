/*
 * Click handler on the invoice management screen that opens the affiliates list activity; it uses
 * startActivity, so no result comes back.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

class InvoiceAffiliatesOpenClickListener implements View.OnClickListener {
    final InvoiceManageActivity activity;

    InvoiceAffiliatesOpenClickListener(InvoiceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvoiceAffiliatesActivity.class));
    }
}
