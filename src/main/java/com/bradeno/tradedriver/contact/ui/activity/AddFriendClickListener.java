/*
 * Click handler that opens AddFriendActivity from the FriendDetailInfo screen it holds, with the
 * tracing engine's enter and exit calls bracketing the work so the click is recorded as one event.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddFriendClickListener implements View.OnClickListener {
    /**
     * The owning screen serves as the Context for the Intent and also starts the new activity.
     */
    final FriendDetailInfo info;

    AddFriendClickListener(FriendDetailInfo owner) {
        this.info = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        intent.setClass(info, AddFriendActivity.class);
        info.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();

    }
}
