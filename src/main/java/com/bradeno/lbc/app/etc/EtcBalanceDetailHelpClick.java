/*
 * Help button handler on the balance detail screen; it passes the activity, a true flag and the
 * code 33 to EtcUtils.openEtcInterfaceWithFlag.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.common.EtcUtils;

@NBSInstrumented
class EtcBalanceDetailHelpClick implements View.OnClickListener {
    final EtcBalanceDetailActivity activity;

    EtcBalanceDetailHelpClick(EtcBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Unlike the query handler, no card number is read here, so help works before a card is
        // chosen.
        EtcUtils.openEtcInterfaceWithFlag(activity, true, 33);
        NBSEventTraceEngine.onClickEventExit();
    }
}
