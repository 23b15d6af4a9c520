/*
 * Opens the affiliation-proof editor for the tapped affiliate, passing its header text and id in
 * edit mode and waiting for a result with request code 32.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.biz.lbcApi.invoiceaffiliatedcs.entity.InvoiceAffiliatesEntity;

@NBSInstrumented
class InvoiceAffiliatesItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceAffiliatesActivity activity;

    InvoiceAffiliatesItemClickListener(InvoiceAffiliatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Header views take the first list positions, so their count is subtracted to get the
        // adapter index; with 1 header, list position 1 maps to item 0.
        position = position - activity.listView.getHeaderViewsCount();
        InvoiceAffiliatesEntity entity = (InvoiceAffiliatesEntity) activity.adapter.getItem(position);
        // A null item leaves the tap with no effect.
        if (entity != null) {
            Intent intent = new Intent(activity, InvoiceEditAffiliateProveActivity.class);
            intent.putExtra("invoiceHead", entity.getHeader());
            intent.putExtra("invoiceHeadId", entity.getLbcInvoiceHeaderId());
            intent.putExtra("editType", 2);
            activity.startActivityForResult(intent, 32);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
