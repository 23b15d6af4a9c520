/*
 * Click handler on the party detail screen that shows an auth tip anchored to the activity's
 * identifyView, carrying the text captured when the listener was built.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class CopyTextClickListener implements View.OnClickListener {

    final PartyInfoDetailActivity activity;
    final String text;

    CopyTextClickListener(PartyInfoDetailActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The text is fixed at construction, so later changes to the activity's data do not reach
        // a listener that is already attached.
        TradeUtil.showAuthTip(this.activity.identifyView, this.text);
        NBSEventTraceEngine.onClickEventExit();
    }

}
