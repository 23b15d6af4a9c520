/*
 * Closes the pay screen when the attached view is clicked, with the finish call wrapped between
 * the click trace engine's enter and exit calls.
 */
package com.bradeno.tradedriver.trade.ui.hongbaobusiness.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayActivityCloseListener implements android.view.View.OnClickListener {

    final TradeSignedPayActivity activity;
    PayActivityCloseListener(TradeSignedPayActivity activity){
    	this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // Exit pairs with the enter call above and runs after finish returns.
        NBSEventTraceEngine.onClickEventExit();
    }
}
