/*
 * Click handler for the owning field's clear control: a tap empties the owner's inner edit text.
 * The work sits between the trace engine's enter and exit calls.
 */
package com.bradeno.lbc.component.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearClickListener implements View.OnClickListener {

    final ClearEditTextWithSubText owner;

    ClearClickListener(ClearEditTextWithSubText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Setting an empty string clears the text but does not change focus or the keyboard state.
        this.owner.editText.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
