/*
 * Receives the ETC home authorization result and either opens the ETC flow or passes the failure
 * to the shared auth error handler.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.lbc.app.etc.common.EtcUtils;
import com.bradeno.lbc.common.base.AuthErrorHandler;

class EtcHomeAuthCallback implements AuthResponseCallback {
    final EtcHomeActivity activity;

    EtcHomeAuthCallback(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int code, AuthReponse resp) {
        // Loading is hidden before branching, so the spinner closes on both success and failure.
        activity.hideLoading();
        if (resp.isSuccess()) {
            EtcUtils.openEtcInterfaceWithFlag(activity, false, 36);
        } else {
            AuthErrorHandler.handleAuthError(activity, AuthConfig.AUTH_CODE_02, resp);
        }
    }
}
