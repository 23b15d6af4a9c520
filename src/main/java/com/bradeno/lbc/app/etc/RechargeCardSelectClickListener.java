package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shows card details when a card is set. Otherwise it loads card info.
 */
@NBSInstrumented
class RechargeCardSelectClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeCardSelectClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.etcCard != null) {
            activity.showCardDetail();
        } else {
            // The flag is reset first, so loadCardInfo runs with cardChecked already false.
            activity.cardChecked = false;
            activity.loadCardInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
