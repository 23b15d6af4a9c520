/*
 * Opens the detail screen for a tapped invoice record and passes the record entity as an extra.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.lbc.biz.lbcApi.invoicerecordcs.entity.InvoiceRecordEntity;

class InvoiceRecordItemClickListener implements AdapterView.OnItemClickListener {
    final InvoiceRecordsActivity activity;

    InvoiceRecordItemClickListener(InvoiceRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header views, so the index is shifted and then checked to lie between
        // 0 and count minus 1. Taps on headers or past the last item give an index outside that
        // range and are ignored.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index >= 0 && index <= activity.adapter.getCount() - 1) {
            InvoiceRecordEntity record = (InvoiceRecordEntity) activity.adapter.getItem(index);
            if (record != null) {
                Intent intent = new Intent(activity, InvoiceRecordDetailActivity.class);
                intent.putExtra("invoiceRecordEntity", record);
                activity.startActivity(intent);
            }
        }
    }
}
