/*
 * Click handler for EtcCreateTicketActivity whose only action is calling confirmAbandon() on the
 * activity.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcCreateTicketSubmitClick implements View.OnClickListener {
    final EtcCreateTicketActivity activity;

    EtcCreateTicketSubmitClick(EtcCreateTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any dialog or state change happens inside confirmAbandon; this class keeps no state of
        // its own.
        activity.confirmAbandon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
