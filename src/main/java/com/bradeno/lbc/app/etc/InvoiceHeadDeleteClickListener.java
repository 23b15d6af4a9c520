/*
 * Asks for confirmation before deleting an invoice head. The dialog's delete button gets the
 * confirm listener and its cancel button the empty cancel listener, both linked back to this one.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

class InvoiceHeadDeleteClickListener implements View.OnClickListener {
    final InvoiceEditHeadActivity activity;

    InvoiceHeadDeleteClickListener(InvoiceEditHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("您确定要删除抬头吗？", null, "删除",
                new InvoiceHeadDeleteConfirmListener(this),
                "取消", new InvoiceHeadDeleteCancelListener(this), false);
    }
}
