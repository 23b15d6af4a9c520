/*
 * Authentication callback that first closes the host's progress dialog, then launches the stored
 * Intent with startActivityForResult. The result comes back to the BaseDialogFragment under
 * requestCode. A failed response only shows its message and starts nothing.
 */
package com.bradeno.tradedriver.base;

import android.content.Intent;

import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;

/**
 * 带认证的页面跳转(startActivityForResult)
 * 1、认证成功的时候，调用startActivityForResult(Intent，请求码)
 * 2、认证失败的时候，显示失败的消息提示
 */
class AuthLaunchForResultCallback implements AuthResponseCallback {
    final BaseDialogFragment activity;
    final Intent intent;
    /**
     * Passed unchanged to startActivityForResult; the host uses this value to tell the returned
     * result apart from others.
     */
    final int requestCode;

    AuthLaunchForResultCallback(BaseDialogFragment activity, Intent intent,
                                int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse response) {
        activity.dismissProgressDialog();
        if (response.isSuccess()) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.showMessage(response.getMsg());
        }
    }
}
