package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The button of the voucher tip dialog: the vouchers are looked up again for the full total.
 */
@NBSInstrumented
class TipConfirmListener implements View.OnClickListener {
    final TradePay activity;

    TipConfirmListener(TradePay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.fetchVouchers(activity.parseAmount(activity.totalAmount));
        NBSEventTraceEngine.onClickEventExit();
    }
}
