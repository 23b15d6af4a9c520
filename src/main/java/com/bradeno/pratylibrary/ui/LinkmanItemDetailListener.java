/*
 * Adapter-row version of the open-detail click. It launches the contact detail screen with the
 * row's entity under "linkman_entity" and request code 1873, the same key and code
 * LinkmanDetailClickListener uses.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.LinkmanEntity;

@NBSInstrumented
class LinkmanItemDetailListener implements View.OnClickListener {

    final PartyLinkMainActivity.LinkmanAdapter owner;
    final LinkmanEntity linkman;

    LinkmanItemDetailListener(PartyLinkMainActivity.LinkmanAdapter owner, LinkmanEntity linkman) {
        this.owner = owner;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(owner.activity, PartyLinkDetailActivity.class);
        intent.putExtra("linkman_entity", linkman);
        // It is started from the adapter's activity, so the result is delivered to the list
        // screen.
        owner.activity.startActivityForResult(intent, 1873);
        NBSEventTraceEngine.onClickEventExit();
    }
}
