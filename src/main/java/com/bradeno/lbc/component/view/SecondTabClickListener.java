/*
 * Click handler for the second tab's layout that forwards to the owning tab view's selectTab with
 * index 1, between the trace engine's enter and exit calls.
 */
package com.bradeno.lbc.component.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondTabClickListener implements View.OnClickListener {

    final SwitchTabView owner;

    SecondTabClickListener(SwitchTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Index 1 matches tabLayouts[1], the layout this listener is attached to in SwitchTabView.
        this.owner.selectTab(1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
