/*
 * Starts legal cert editing with the activity's authInfo as it stands at click time, so it picks
 * up any later reload.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoActionClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoActionClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startLegalCertEdit(activity.authInfo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
