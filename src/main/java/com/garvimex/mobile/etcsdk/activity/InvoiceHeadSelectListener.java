package com.garvimex.mobile.etcsdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceHeadSelectListener implements AdapterView.OnItemClickListener {

    final InputAutoEditText inputText;

    InvoiceHeadSelectListener(InputAutoEditText inputAutoEditText) {
        this.inputText = inputAutoEditText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        InvoiceHead obj = (InvoiceHead) inputText.invoiceHeads.get(position);
        inputText.inputText.setText(obj.getName());
        inputText.inputText.setSelection(inputText.inputText.length()) ;
        inputText.ticketCheck = 1;
        NBSEventTraceEngine.onItemClickExit();
    }
}
