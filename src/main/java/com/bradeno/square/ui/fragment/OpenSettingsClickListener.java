/*
 * Click handler on the empty-state button that opens the system settings screen through the
 * android.settings.SETTINGS action, started from the home fragment.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 打开设置点击事件
 */
@NBSInstrumented
class OpenSettingsClickListener implements View.OnClickListener {
    final SquareHomeFragment fragment;

    OpenSettingsClickListener(SquareHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // startActivity throws ActivityNotFoundException if nothing on the device handles this
        // action.
        Intent intent = new Intent("android.settings.SETTINGS");
        fragment.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
