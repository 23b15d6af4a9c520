/*
 * Handles taps on the invoice head list. The tap position is shifted past the list's header views
 * to get the adapter index. The item found there is either returned to the caller or opened in the
 * head editor, depending on the activity's choose mode.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.lbc.biz.lbcApi.lbcinvoiceheadercs.entity.InvoiceHeadsEntity;

class InvoiceHeadListItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceManageHeadActivity activity;

    InvoiceHeadListItemClickListener(InvoiceManageHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views count as list positions, so with one header a tap at position 1 maps to
        // adapter index 0.
        int index = position - activity.listView.getHeaderViewsCount();
        InvoiceHeadsEntity item = (InvoiceHeadsEntity) activity.adapter.getItem(index);
        // A null item ends the tap with no effect.
        if (item != null) {
            // In choose mode the selected head is returned to the caller, otherwise it is opened for editing
            if (activity.chooseMode) {
                Intent intent = new Intent();
                intent.putExtra("invoiceHead", item.getHeaderName());
                intent.putExtra("invoiceHeadId", item.getLbcInvoiceHeaderId());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                // Editing passes the whole entity plus its id, name, tax number and phone as
                // separate extras. It uses request code 32, as the add flow does.
                Intent intent = new Intent(activity, InvoiceEditHeadActivity.class);
                intent.putExtra("isNew", false);
                intent.putExtra("invoiceHead", item);
                intent.putExtra("id", item.getLbcInvoiceHeaderId());
                intent.putExtra("headName", item.getHeaderName());
                intent.putExtra("taxIdNumber", item.getTaxpayerNo());
                intent.putExtra("phone", item.getMobileNumber());
                activity.startActivityForResult(intent, 32);
            }
        }
    }
}
