/*
 * Click handler that, when the publish fragment has a publish callback set, calls its
 * onPublishSuccess. With no callback the click does nothing except the trace enter and exit calls
 * around it.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActionClickListener implements View.OnClickListener {
    final SquarePublishFragment fragment;

    ActionClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (fragment.publishCallback != null) {
            fragment.publishCallback.onPublishSuccess();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
