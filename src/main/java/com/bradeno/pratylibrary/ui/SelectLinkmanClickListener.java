/*
 * Marks a contact as the selected one by sending the presenter a copy of it with selected set to
 * "1", keyed by the contact's partylinkmanid.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.Linkman;
import com.bradeno.pratylibrary.bean.LinkmanEntity;

@NBSInstrumented
class SelectLinkmanClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;
    final LinkmanEntity linkman;

    SelectLinkmanClickListener(PartyLinkMainActivity activity, LinkmanEntity linkman) {
        this.activity = activity;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A new Linkman is filled from the entity, so the entity itself keeps its own selected
        // flag.
        Linkman item = new Linkman();
        item.copyFrom(linkman);
        item.selected = "1";
        // Unlike the adapter's row handler, this does not skip an already selected contact or
        // write shared preferences; it always sends the update.
        activity.presenter.updateLinkman(item, linkman.getPartylinkmanid());
        NBSEventTraceEngine.onClickEventExit();
    }
}
