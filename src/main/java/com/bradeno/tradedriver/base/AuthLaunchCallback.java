/*
 * Receives an authentication result for a BaseDialogFragment. It dismisses that screen's progress
 * dialog before looking at the outcome, so the dialog closes on success and on failure alike. It
 * then starts the stored Intent, or shows the response's message.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

/**
 * 带认证的页面跳转
 * 1、认证成功的时候，调用startActivity()
 * 2、认证失败的时候，显示失败的消息提示
 */
class AuthLaunchCallback implements AuthResponseCallback {
    final BaseDialogFragment activity;
    final Intent intent;

    AuthLaunchCallback(BaseDialogFragment activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            activity.startActivity(intent);
        } else {
            activity.showMessage(response.getMsg());
        }
    }
}
