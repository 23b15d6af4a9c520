package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A thin delegate. Repeated taps each call finishWithResult again, because this listener does not debounce.
 */
@NBSInstrumented
class EtcPosPaySubmitClickListener implements View.OnClickListener {
    final EtcPosPayActivity activity;

    EtcPosPaySubmitClickListener(EtcPosPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finishWithResult();
        NBSEventTraceEngine.onClickEventExit();
    }
}
