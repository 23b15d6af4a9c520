/*
 * Click on the contact list screen that asks the presenter to reload the contact list through
 * loadLinkmanList; nothing local is cleared before the call.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshLinkmanClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;

    RefreshLinkmanClickListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.presenter.loadLinkmanList();
        NBSEventTraceEngine.onClickEventExit();
    }
}
