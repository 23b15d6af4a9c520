/*
 * Settings button handler of the location prompt. It reaches the activity through the prompt and
 * opens the general system settings screen with Settings.ACTION_SETTINGS, between the trace
 * engine's enter and exit calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSettingsClickListener implements View.OnClickListener {
    final LocationSettingsPrompt owner;

    OpenSettingsClickListener(LocationSettingsPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        NBSEventTraceEngine.onClickEventExit();
    }
}
