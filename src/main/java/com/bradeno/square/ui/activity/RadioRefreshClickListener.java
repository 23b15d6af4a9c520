/*
 * Click handler on RadioActivity's wifi dialog that dismisses the dialog and then pauses playback,
 * with trace engine enter and exit events around both steps.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RadioRefreshClickListener implements View.OnClickListener {

    final RadioActivity activity;

    RadioRefreshClickListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.wifiDialog.dismiss();
        activity.pauseMusic();
        NBSEventTraceEngine.onClickEventExit();
    }
}
