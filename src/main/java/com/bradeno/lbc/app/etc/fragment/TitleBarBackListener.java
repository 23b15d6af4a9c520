/*
 * Sends the title bar's back click on EtcOpenCardFragment to that fragment's navigateBack, wrapped
 * in trace enter and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TitleBarBackListener implements View.OnClickListener {
    final EtcOpenCardFragment fragment;

    TitleBarBackListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The fragment decides how to go back; this listener only forwards the click.
        fragment.navigateBack();
        NBSEventTraceEngine.onClickEventExit();
    }
}
