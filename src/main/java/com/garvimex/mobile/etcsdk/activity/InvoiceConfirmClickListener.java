/*
 * Confirms the chosen invoice title. The title is stored as the user's default, saved as an
 * invoice head and returned in the result intent together with ticketCheck before the screen
 * closes.
 */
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

    final InputAutoEditText activity;

    private final String invoiceTitle;

    InvoiceConfirmClickListener(InputAutoEditText activity, String invoiceTitle) {
        this.activity = activity;
        this.invoiceTitle = invoiceTitle;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The preference key ends with the user id, so each logged-in user keeps a separate
        // default title.
        PrefsUtil.getInstance(InputAutoEditText.context).put("defautInvoice" + BaseApplication.userId, invoiceTitle);
        activity.saveInvoiceHead(invoiceTitle);
        // Sets ticketCheck to 1 if the current input text equals any listed head name. It is never
        // reset to 0 here, so a value of 1 from an earlier tap stays.
        for (int i = 0; i < activity.invoiceHeads.size(); i++) {
            if (((InvoiceHead) activity.invoiceHeads.get(i)).getName().equals(activity.inputText.getText().toString())) {
                activity.ticketCheck = 1;
            }
        }
        Intent intent = (new Intent()).putExtra("content", invoiceTitle).putExtra("ticketCheck", activity.ticketCheck);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.hideKeyboard();
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }


}
