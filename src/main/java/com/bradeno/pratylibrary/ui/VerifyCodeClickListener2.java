/*
 * On a click, reads the code typed in a ClearEditorText and trims it. If the result is non-empty,
 * it is stored on RegisterNewActivity as photoCaptcha and passed to checkRegisterCode. An empty
 * code shows a toast instead.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.ClearEditorText;

@NBSInstrumented
class VerifyCodeClickListener2 implements View.OnClickListener {
    /**
     * The input field is passed in at construction rather than read from the activity.
     */
    final ClearEditorText codeInput;
    final RegisterNewActivity activity;

    VerifyCodeClickListener2(RegisterNewActivity registerNewActivity, ClearEditorText clearEditorText) {
        this.activity = registerNewActivity;
        this.codeInput = clearEditorText;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String trim = this.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            this.activity.showToast("验证码不能为空！");
        } else {
            // photoCaptcha is set before checkRegisterCode runs, so the activity already holds the
            // same trimmed text the check receives.
            this.activity.photoCaptcha = trim;
            this.activity.checkRegisterCode(trim);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
