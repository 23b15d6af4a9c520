/*
 * Click handler that opens the system Settings screen from RadioActivity and records the click
 * with trace engine enter and exit events. Unlike RadioCloseAndSettingsListener, it does not
 * dismiss wifiDialog.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RadioOpenSettingsListener implements View.OnClickListener {

    final RadioActivity activity;

    RadioOpenSettingsListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startActivity(new Intent().setAction(Settings.ACTION_SETTINGS));
        NBSEventTraceEngine.onClickEventExit();
    }
}
