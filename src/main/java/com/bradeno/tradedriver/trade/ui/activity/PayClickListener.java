/*
 * Click handler that, after the double-tap guard, reloads the guarantee packages with a progress
 * dialog by calling loadGuarantees(true). It reaches TradePayActivity through the PayFeeCallback
 * it was built with, so that holder must still refer to the live activity.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class PayClickListener implements View.OnClickListener {
    final PayFeeCallback holder;

    PayClickListener(PayFeeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Dropped taps still call onClickEventExit, so the trace calls stay paired.
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        holder.activity.loadGuarantees(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
