/*
 * Opens the detail screen for one contact from the list screen. It passes the whole entity as the
 * "linkman_entity" extra and uses request code 1873, which differs from the add screen's 1872, so
 * results from the two screens can be told apart.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.LinkmanEntity;

@NBSInstrumented
class LinkmanDetailClickListener implements View.OnClickListener {

    final PartyLinkMainActivity activity;
    final LinkmanEntity linkman;

    LinkmanDetailClickListener(PartyLinkMainActivity activity, LinkmanEntity linkman) {
        this.activity = activity;
        this.linkman = linkman;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, PartyLinkDetailActivity.class);
        // The entity is the one captured when this listener was built for the row.
        intent.putExtra("linkman_entity", linkman);
        activity.startActivityForResult(intent, 1873);
        NBSEventTraceEngine.onClickEventExit();
    }
}
