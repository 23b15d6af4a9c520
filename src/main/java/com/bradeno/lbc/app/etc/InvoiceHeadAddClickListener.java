/*
 * Opens the head editor for a new invoice head with isNew set to true. It starts the editor for a
 * result with request code 32, the same code the list uses when it edits existing heads.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

class InvoiceHeadAddClickListener implements View.OnClickListener {
    final InvoiceManageHeadActivity activity;

    InvoiceHeadAddClickListener(InvoiceManageHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, InvoiceEditHeadActivity.class);
        intent.putExtra("isNew", true);
        activity.startActivityForResult(intent, 32);
    }
}
