/*
 * Closes the ETC home screen on tap by finishing its activity.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcHomeCloseClickListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcHomeCloseClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No result is set here before finishing, so the activity returns whatever result it
        // already holds.
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
