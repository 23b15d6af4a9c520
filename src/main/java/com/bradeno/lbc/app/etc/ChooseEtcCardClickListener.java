/*
 * Click handler on the recharge screen that starts ChooseEtcCardActivity for a result under
 * RechargeActivity.REQUEST_CARD_SELECT. The chosen card comes back as the etcCardRecordEntity
 * extra, which EtcCardItemClickListener puts in the result intent.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseEtcCardClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    ChooseEtcCardClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, ChooseEtcCardActivity.class);
        activity.startActivityForResult(intent, RechargeActivity.REQUEST_CARD_SELECT);
        NBSEventTraceEngine.onClickEventExit();
    }
}
