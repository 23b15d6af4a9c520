/*
 * Click handler that starts ForgetPasswordActivity from ChangePhoneNumActivity with an explicit
 * Intent. The current screen is not finished, so it stays beneath the new one on the back stack.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 跳转到忘记密码中心的按钮监听器
 */
@NBSInstrumented
class ForgetPasswordNavigateListener implements View.OnClickListener {

    final ChangePhoneNumActivity activity;

    ForgetPasswordNavigateListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No extras are attached, so the started screen gets no phone number from here.
        Intent intent = new Intent(activity, com.bradeno.pratylibrary.ui.ForgetPasswordActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
