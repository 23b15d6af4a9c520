/*
 * Confirm action for a list row's delete dialog: it sends the row's contact id to the list
 * screen's presenter for deletion.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LinkmanItemDeleteConfirmListener implements View.OnClickListener {

    final LinkmanItemDeleteListener owner;

    LinkmanItemDeleteConfirmListener(LinkmanItemDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity is reached through two owners, first the row's delete listener and then the
        // adapter.
        owner.owner.activity.presenter.deleteLinkman(owner.linkman.getPartylinkmanid());
        NBSEventTraceEngine.onClickEventExit();
    }
}
