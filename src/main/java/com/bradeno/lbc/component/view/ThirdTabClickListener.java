package com.bradeno.lbc.component.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Routes clicks on the third tab to selectTab(2); a click while it is selected clears the
 * highlight.
 */
@NBSInstrumented
class ThirdTabClickListener implements View.OnClickListener {

    final SwitchTabView owner;

    ThirdTabClickListener(SwitchTabView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.selectTab(2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
