/*
 * Handles a tap on the POS pay screen by asking the activity to show its exit dialog; despite the
 * listener's name, no data is reloaded here.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcPosPayRefreshClickListener implements View.OnClickListener {
    final EtcPosPayActivity activity;

    EtcPosPayRefreshClickListener(EtcPosPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showExitDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
