/*
 * Click handler on RadioActivity that closes the wifi dialog and then opens the system Settings
 * screen, with trace engine enter and exit events around the work.
 */
package com.bradeno.square.ui.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RadioCloseAndSettingsListener implements View.OnClickListener {
    final RadioActivity activity;

    RadioCloseAndSettingsListener(RadioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // wifiDialog must already exist on the activity; it is dismissed without a null check.
        activity.wifiDialog.dismiss();
        activity.startActivity(new Intent().setAction(Settings.ACTION_SETTINGS));
        NBSEventTraceEngine.onClickEventExit();
    }
}
