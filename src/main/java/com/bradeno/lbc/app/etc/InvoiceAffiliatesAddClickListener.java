/*
 * Opens the affiliation-proof editor in add mode from the affiliates list and expects a result
 * under the activity's REQUEST_ADD_AFFILIATE code.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceAffiliatesAddClickListener implements View.OnClickListener {
    final InvoiceAffiliatesActivity activity;

    InvoiceAffiliatesAddClickListener(InvoiceAffiliatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, InvoiceEditAffiliateProveActivity.class);
        // editType 1 here, against editType 2 plus head name and id from the item listener, is
        // what tells the shared editor that this is an add.
        intent.putExtra("editType", 1);
        activity.startActivityForResult(intent, InvoiceAffiliatesActivity.REQUEST_ADD_AFFILIATE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
