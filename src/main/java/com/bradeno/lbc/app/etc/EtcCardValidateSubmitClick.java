/*
 * Submit handler for EtcCardValidateActivity; each click calls submitValidation(), which decides
 * what is checked and sent.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcCardValidateSubmitClick implements View.OnClickListener {
    final EtcCardValidateActivity activity;

    EtcCardValidateSubmitClick(EtcCardValidateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // This class holds no state of its own beyond the activity reference.
        activity.submitValidation();
        NBSEventTraceEngine.onClickEventExit();
    }
}
