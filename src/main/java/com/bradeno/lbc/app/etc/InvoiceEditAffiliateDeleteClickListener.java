/*
 * Asks for confirmation before an affiliation proof is deleted; the delete button runs the confirm
 * listener, and cancel passes no listener.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceEditAffiliateDeleteClickListener implements View.OnClickListener {
    final InvoiceEditAffiliateProveActivity activity;

    InvoiceEditAffiliateDeleteClickListener(InvoiceEditAffiliateProveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The confirm listener gets this listener, not the activity, so deletion happens only
        // after the user confirms.
        activity.showConfirmDialog("您确定要删除挂靠证明吗？", null, "删除", new InvoiceEditAffiliateDeleteConfirmListener(this), "取消",
                null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
