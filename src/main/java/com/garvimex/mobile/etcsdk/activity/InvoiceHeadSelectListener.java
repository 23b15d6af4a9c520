/*
 * Handles a tap on a suggested invoice title. The chosen name fills the input field, the cursor
 * moves to the end, and ticketCheck becomes 1, the same value InvoiceConfirmClickListener sets
 * when the text matches a listed head.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceHeadSelectListener implements AdapterView.OnItemClickListener {

    final InputAutoEditText activity;

    InvoiceHeadSelectListener(InputAutoEditText activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position indexes invoiceHeads directly, so the list must show that list with no
        // extra leading rows.
        InvoiceHead obj = (InvoiceHead) activity.invoiceHeads.get(position);
        activity.inputText.setText(obj.getName());
        activity.inputText.setSelection(activity.inputText.length()) ;
        activity.ticketCheck = 1;
        NBSEventTraceEngine.onItemClickExit();
    }
}
