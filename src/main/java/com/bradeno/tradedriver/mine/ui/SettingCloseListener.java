/*
 * Finishes the settings screen when the title bar's back control is clicked, between the
 * click-trace enter and exit calls.
 */
package com.bradeno.tradedriver.mine.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingCloseListener implements View.OnClickListener {
    final SettingActivity activity;

    SettingCloseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
