/*
 * Pay button handler. It parses the activity's totalAmount with parseAmount and passes the result
 * to checkVouchers as the remaining fee.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayFeeClickListener implements View.OnClickListener {
    final TradePayActivity activity;

    PayFeeClickListener(TradePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        double remainFee = activity.parseAmount(activity.totalAmount);
        activity.checkVouchers(remainFee);
        NBSEventTraceEngine.onClickEventExit();
    }
}
