/*
 * Wraps another click listener so that each click reaches the delegate between click-trace enter
 * and exit calls.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DelegatingClickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    DelegatingClickListener(View.OnClickListener delegate) {
        this.listener = delegate;
    }

    /**
     * 点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The delegate is called with no null check, so it must be supplied non-null.
        listener.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
