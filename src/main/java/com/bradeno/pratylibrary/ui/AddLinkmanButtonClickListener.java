/*
 * Click handler on the contact list screen that opens the add-contact screen for a result under
 * request code 1872, so the list activity gets a result back when that screen closes.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddLinkmanButtonClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;

    AddLinkmanButtonClickListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click is bracketed by the trace engine's enter and exit calls, and the exit has to
        // run on every path out of the handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, PartyLinkAddActivity.class);
        activity.startActivityForResult(intent, 1872);
        NBSEventTraceEngine.onClickEventExit();
    }
}
