/*
 * Opens FriendDetailInfo through the activity's startActivity overload that takes the contact auth
 * code, and then reports a goToContact event.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthConfig;

@NBSInstrumented
class FriendDetailClickListener implements View.OnClickListener {

    final BradenoCommActivity activity;

    FriendDetailClickListener(BradenoCommActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, FriendDetailInfo.class);
        // Clear top reuses a FriendDetailInfo already in the task, clearing the screens above it,
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent, AuthConfig.contactAuthCode, false);
        activity.onEvent("goToContact", "通讯录");
        NBSEventTraceEngine.onClickEventExit();
    }
}
