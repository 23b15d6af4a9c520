/*
 * Click handler on the party detail screen that shows the identity-auth tip next to the activity's
 * identifyView. Unlike CopyTextClickListener, it passes no text of its own.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

@NBSInstrumented
class DetailActionClickListener implements View.OnClickListener {

    final PartyInfoDetailActivity activity;

    DetailActionClickListener(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TradeUtil.showIdentityAuthTip(this.activity.identifyView);
        NBSEventTraceEngine.onClickEventExit();
    }

}
