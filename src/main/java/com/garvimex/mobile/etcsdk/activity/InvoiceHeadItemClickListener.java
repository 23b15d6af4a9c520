/*
 * Handles a tap on a history row by copying that InvoiceHead's name into the input field and
 * moving the cursor to the end of the text.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceHeadItemClickListener implements AdapterView.OnItemClickListener {

    final InputAutoEditText activity;

    InvoiceHeadItemClickListener(InputAutoEditText activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Indexes historyItems, not invoiceHeads, so this listener serves the history list. Unlike
        // InvoiceHeadSelectListener, it leaves ticketCheck unchanged.
        InvoiceHead obj = (InvoiceHead) activity.historyItems.get(position);
        activity.inputText.setText(obj.getName());
        activity.inputText.setSelection(activity.inputText.length()) ;
        NBSEventTraceEngine.onItemClickExit();
    }

}
