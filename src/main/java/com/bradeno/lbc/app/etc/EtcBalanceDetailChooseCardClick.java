/*
 * Opens ChooseEtcCardActivity from EtcBalanceDetailActivity when the card chooser is tapped, and
 * expects a result back.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcBalanceDetailChooseCardClick implements View.OnClickListener {
    final EtcBalanceDetailActivity activity;

    EtcBalanceDetailChooseCardClick(EtcBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, ChooseEtcCardActivity.class);
        // The result returns to the activity's onActivityResult tagged with cardRequestCode, so
        // this value must match the one that method checks.
        activity.startActivityForResult(intent, EtcBalanceDetailActivity.cardRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
