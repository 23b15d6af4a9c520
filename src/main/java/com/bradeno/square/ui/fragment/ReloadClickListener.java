/*
 * Click listener whose only action is calling the fragment's dismissGuide, between the trace
 * engine's enter and exit events. ReloadRunnable2 makes the same call when it is run as a
 * Runnable.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener{
    final SquareDetailFragment fragment;

    ReloadClickListener(SquareDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.fragment.dismissGuide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
