/*
 * Opens the add-contact screen from the contact list screen and waits for its result under request
 * code 1872, the same code the other add-contact click handler uses.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddLinkmanClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;

    AddLinkmanClickListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, PartyLinkAddActivity.class);
        // This is started for a result rather than with startActivity, so the list activity's
        // result callback runs when the add screen finishes.
        activity.startActivityForResult(intent, 1872);
        NBSEventTraceEngine.onClickEventExit();
    }
}
