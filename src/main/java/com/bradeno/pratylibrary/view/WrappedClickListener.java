/*
 * Passes each click to the wrapped listener between click-trace enter and exit calls.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class WrappedClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    WrappedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // There is no null check, so the wrapped listener must be non-null.
        listener.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
