/*
 * Opens the ETC balance detail screen from the more page with a plain intent that carries no
 * extras, so that screen must find its data on its own.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcMoreBalanceClickListener implements View.OnClickListener {
    final EtcHomeMoreActivity activity;

    EtcMoreBalanceClickListener(EtcHomeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, EtcBalanceDetailActivity.class);
        // Uses startActivity, so no result comes back here.
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
