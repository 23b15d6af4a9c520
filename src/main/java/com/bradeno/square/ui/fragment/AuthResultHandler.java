/*
 * Receives the auth library's response for SquareDetailFragment. On success it closes the progress
 * indicator, clears praiseRequested and calls sendPraise. Otherwise it closes the indicator and
 * passes the response to AuthErrorHandler with AuthConfig.authCode10.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.square.helper.AuthErrorHandler;

/**
 * 认证结果回调。
 * <p>
 * 认证通过后继续执行后续请求；认证失败则提示错误。
 *
 */
class AuthResultHandler implements AuthResponseCallback {

    final SquareDetailFragment fragment;

    AuthResultHandler(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse reponse) {
        if (reponse.isSuccess()) {
            fragment.progressHelper.dismiss();
            fragment.praiseRequested = false;
            fragment.sendPraise();
        } else {
            fragment.progressHelper.dismiss();
            AuthErrorHandler.showAuthError(fragment.getActivity(), AuthConfig.authCode10, reponse);
        }
    }
}
