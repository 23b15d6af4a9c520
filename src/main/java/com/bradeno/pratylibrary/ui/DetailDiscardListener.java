/*
 * Confirm action of the discard-changes prompt on the contact detail screen: it finishes the
 * detail activity without setting a result, so the unsaved edits are dropped.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DetailDiscardListener implements View.OnClickListener {

    final DetailBackClickListener owner;

    DetailDiscardListener(DetailBackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through the back-click listener that built the dialog.
        owner.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
