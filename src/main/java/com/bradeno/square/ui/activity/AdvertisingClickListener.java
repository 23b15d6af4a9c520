/*
 * Forwards a click to the owning AdvertisingActivity's openShare. The trace engine's enter and
 * exit events bracket that call so the click is recorded. The activity is fixed at construction
 * and is used without a null check.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdvertisingClickListener implements View.OnClickListener {
    AdvertisingClickListener(AdvertisingActivity parent) {
        this.activity=parent;
    }
    final AdvertisingActivity activity;
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openShare();
        NBSEventTraceEngine.onClickEventExit();
    }
}
