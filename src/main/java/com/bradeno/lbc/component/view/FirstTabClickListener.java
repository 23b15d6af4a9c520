/*
 * Click handler for the first tab's layout that forwards to the owning tab view's selectTab with
 * index 0, between the trace engine's enter and exit calls.
 */
package com.bradeno.lbc.component.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FirstTabClickListener implements View.OnClickListener {

    final SwitchTabView owner;

    FirstTabClickListener(SwitchTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Index 0 matches tabLayouts[0], the layout this listener is attached to in SwitchTabView.
        this.owner.selectTab(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
