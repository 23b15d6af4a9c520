/*
 * Deletes the affiliation proof once the user confirms in the dialog, reaching the activity
 * through the delete click listener that created it.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceEditAffiliateDeleteConfirmListener implements View.OnClickListener {
    final InvoiceEditAffiliateDeleteClickListener parent;

    InvoiceEditAffiliateDeleteConfirmListener(InvoiceEditAffiliateDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity comes from the parent's final field, so it is the same activity that showed
        // the dialog.
        parent.activity.deleteAffiliateRecord();
        NBSEventTraceEngine.onClickEventExit();
    }
}
