/*
 * Opens PartyLinkMainActivity from PartyMainActivity on each tap, with no extras.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PartyMainOpenLinkClickListener implements View.OnClickListener {

    final PartyMainActivity activity;

    PartyMainOpenLinkClickListener(PartyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the tracing library, so new work
        // belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, PartyLinkMainActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
