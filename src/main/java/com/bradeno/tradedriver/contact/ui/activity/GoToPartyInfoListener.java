/*
 * Opens PartyInfoDetailActivity for the chat partner. It reads the "currChat" extra from the
 * MoreActionsActivity intent, passes it as operatorid with an empty partyid, then finishes the
 * current screen.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.activity.PartyInfoDetailActivity;

@NBSInstrumented
class GoToPartyInfoListener implements View.OnClickListener {
    final MoreActionsActivity activity;

    GoToPartyInfoListener(MoreActionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String currChat = activity.getIntent().getStringExtra("currChat");
        Intent intent = new Intent(activity, PartyInfoDetailActivity.class);
        // Concatenating with "" turns a missing extra into the text "null" rather than putting a
        // null extra.
        intent.putExtra("operatorid", "" + currChat);
        intent.putExtra("partyid", "");
        activity.startActivity(intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }

}
