/*
 * Click handler that starts the activity's ID card cert add flow, wrapped in the trace hooks. It
 * is the only listener here that calls startIdCardCertAdd.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoRefreshClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoRefreshClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startIdCardCertAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
