/*
 * Runs when the delete dialog's confirm button is pressed and passes the contact's partylinkmanid
 * to the list screen's presenter for deletion.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteLinkmanConfirmListener implements View.OnClickListener {

    final DeleteLinkmanClickListener owner;

    DeleteLinkmanConfirmListener(DeleteLinkmanClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity and the contact both come from the owning click listener, so the id is read
        // at confirm time.
        owner.activity.presenter.deleteLinkman(owner.linkman.getPartylinkmanid());
        NBSEventTraceEngine.onClickEventExit();
    }
}
