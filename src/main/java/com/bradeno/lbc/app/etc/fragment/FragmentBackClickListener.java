/*
 * Sends the title bar's back click on EtcApplyInfoDisplayFragment to that fragment's navigateBack,
 * wrapped in trace enter and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FragmentBackClickListener implements View.OnClickListener {
    final EtcApplyInfoDisplayFragment fragment;

    FragmentBackClickListener(EtcApplyInfoDisplayFragment fragment) {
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
