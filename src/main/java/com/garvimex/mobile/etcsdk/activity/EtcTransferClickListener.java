/*
 * Click handler that opens EtcTranferInfoActivity with the current readMode as the isRead extra,
 * then finishes the current BaseReadEtc screen.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcTransferClickListener implements View.OnClickListener {

    final BaseReadEtc owner;

    EtcTransferClickListener(BaseReadEtc baseReadEtc) {
        this.owner = baseReadEtc;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance in the task
        // instead of stacking a duplicate.
        owner.startActivity(new Intent(BaseReadEtc.context, EtcTranferInfoActivity.class).putExtra("isRead", owner.readMode).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        owner.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
