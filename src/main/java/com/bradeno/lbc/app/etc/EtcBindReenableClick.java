/*
 * Click handler that re-enables EtcBindActivity's confirm button unconditionally, reversing the
 * disabled state set by EtcBindSubmitClick.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcBindReenableClick implements View.OnClickListener {
    final EtcBindActivity activity;

    EtcBindReenableClick(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // No card number or merchant check is made before enabling.
        activity.confirmButton.setEnabled(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
