/*
 * Final step of the card delete chain: the dialog's delete button reaches EtcCardDetailActivity
 * through the menu callback and its EtcCardDetailDeleteClick, then calls deleteCard().
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcCardDeleteConfirmClick implements View.OnClickListener {
    final EtcCardDeleteMenuCallback owner;

    EtcCardDeleteConfirmClick(EtcCardDeleteMenuCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // owner.owner walks back from the menu callback to the click listener that holds the
        // activity.
        owner.owner.activity.deleteCard();
        NBSEventTraceEngine.onClickEventExit();
    }
}
