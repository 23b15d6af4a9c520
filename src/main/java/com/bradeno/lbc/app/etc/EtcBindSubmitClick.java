/*
 * Confirm handler on the bind screen: it disables the confirm button, then starts the card query
 * with the space-free number held in activity.cardNo.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcBindSubmitClick implements View.OnClickListener {
    final EtcBindActivity activity;

    EtcBindSubmitClick(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Disabling first blocks a second tap from starting a duplicate query.
        activity.confirmButton.setEnabled(false);
        activity.openCardQuery(activity.cardNo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
