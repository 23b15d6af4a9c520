/*
 * Click handler that hands two stored strings to a PairCallback. TradeUtil.showMessageWithCallback
 * builds it with a phone number and a remark for its single-button alert.
 */
package com.bradeno.tradedriver.trade.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.model.service.PairCallback;

@NBSInstrumented
final class ContactCallbackListener implements View.OnClickListener {

    final PairCallback callback;
    final String firstValue;
    final String secondValue;

    /**
     * The argument order is kept, so value1 becomes the callback's first argument.
     */
    ContactCallbackListener(PairCallback callback, String value1, String vlaue2) {
        this.callback = callback;
        firstValue = value1;
        secondValue = vlaue2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With a null callback the click does nothing beyond the trace enter and exit calls.
        if (callback != null) {
            callback.onResult(firstValue, secondValue);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
