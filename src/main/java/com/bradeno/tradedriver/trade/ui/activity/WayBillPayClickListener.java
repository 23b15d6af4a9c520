/*
 * Opens PayConfirmActivity from the waybill detail screen with the guarantee fee, pay mode 1 and
 * the trade id and number. The screen is started without asking for a result, and this handler has
 * no double-tap guard.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class WayBillPayClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    WayBillPayClickListener(WayBillDetailActivity wayBillDetailActivity) {
        this.activity = wayBillDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(this.activity, PayConfirmActivity.class);
        // The fee is sent as its String.valueOf text, so the "guaranteeAmount" extra must be read
        // back as a string.
        intent.putExtra("guaranteeAmount", String.valueOf(this.activity.guaranteeFee));
        // paymode is an int extra, unlike the string extras around it.
        intent.putExtra("paymode", 1);
        intent.putExtra("tradeid", this.activity.tradeId);
        intent.putExtra("tradenumber", this.activity.tradeNumber);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
