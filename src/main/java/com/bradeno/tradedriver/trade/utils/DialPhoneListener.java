/*
 * Click handler used by TradeUtil.showDialPrompt. It dials through AppSessionUtils with the
 * Context captured at construction.
 */
package com.bradeno.tradedriver.trade.utils;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
final class DialPhoneListener implements View.OnClickListener {

    final Context context;

    DialPhoneListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The number is a literal and does not come from the clicked view or from any field.
        AppSessionUtils.dialPhone(context, "4001234567");
        NBSEventTraceEngine.onClickEventExit();
    }
}
