package com.garvimex.mobile.etcsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.etcsdk.entity.InvoiceHead;
import com.garvimex.mobile.util.PrefsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InvoiceConfirmClickListener implements View.OnClickListener {

    final InputAutoEditText inputText;

    private final String invoiceTitle;

    InvoiceConfirmClickListener(InputAutoEditText inputAutoEditText, String string) {
        this.inputText = inputAutoEditText;
        this.invoiceTitle = string;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        PrefsUtil.getInstance(InputAutoEditText.context).put("defautInvoice" + BaseApplication.userId, invoiceTitle);
        inputText.saveInvoiceHead(invoiceTitle);
        for (int i = 0; i < inputText.invoiceHeads.size(); i++) {
            if (((InvoiceHead) inputText.invoiceHeads.get(i)).getName().equals(inputText.inputText.getText().toString())) {
                inputText.ticketCheck = 1;
            }
        }
        Intent inte = (new Intent()).putExtra("content", invoiceTitle).putExtra("ticketCheck", inputText.ticketCheck);
        inputText.setResult(Activity.RESULT_OK, inte);
        inputText.hideKeyboard();
        inputText.finish();
        NBSEventTraceEngine.onClickEventExit();
    }


}
