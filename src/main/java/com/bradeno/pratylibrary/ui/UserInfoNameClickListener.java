/*
 * Click handler that starts the activity's business license cert add flow. The address, birthday
 * and sex listeners call the same method.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserInfoNameClickListener implements View.OnClickListener {

    final UserInfoActivity activity;

    UserInfoNameClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startBusinessLicenseCertAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
