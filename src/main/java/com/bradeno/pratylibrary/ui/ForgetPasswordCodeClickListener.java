/*
 * On click, reads the typed image code from the given ClearEditorText and rejects it with a toast
 * when it is blank. Otherwise it stores the code on ForgetPasswordActivity and asks the activity
 * to verify it.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.ClearEditorText;

@NBSInstrumented
class ForgetPasswordCodeClickListener implements View.OnClickListener {

    final ForgetPasswordActivity activity;
    final ClearEditorText text;

    ForgetPasswordCodeClickListener(ForgetPasswordActivity activity, ClearEditorText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Because of the trim, input of only spaces counts as empty, and " ab12 " is sent as
        // "ab12".
        String captchaStr = text.getText().toString().trim();
        if (TextUtils.isEmpty(captchaStr)) {
            activity.showToast("验证码不能为空！");
        } else {
            // Stored before verification starts, so imageCode already holds the value while
            // verifyImageCode runs.
            activity.imageCode = captchaStr;
            activity.verifyImageCode(captchaStr);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
