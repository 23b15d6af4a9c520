/*
 * Back button on the contact list screen: it always finishes with RESULT_OK, whether or not
 * anything changed.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MainBackClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;

    MainBackClickListener(PartyLinkMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The result must be set before finish for the caller to receive it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
