/*
 * Handles the result of the stored-value-card permission check that ApplyButtonListener starts. On
 * failure it hides the loading state and passes the response to AuthErrorHandler under
 * AuthConfig.storedValueCardApply. On success it moves on to
 * StoredValueCardFragment.checkApplyStatus.
 */
package com.bradeno.lbc.app.etc.fragment;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.common.base.AuthErrorHandler;

class ApplyAuthResultCallback implements AuthResponseCallback {
    final ApplyButtonListener clickListener;

    ApplyAuthResultCallback(ApplyButtonListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onAuthResponse(int totalNum, AuthReponse reponse) {
        // Does nothing once the host activity is gone or finishing, because the response can
        // arrive after the user has left the page.
        if (clickListener.fragment.getActivity() != null && !clickListener.fragment.getActivity().isFinishing()) {
            if (!reponse.isSuccess()) {
                clickListener.fragment.hideLoading();
                AuthErrorHandler.handleAuthError(clickListener.fragment.getActivity(), AuthConfig.storedValueCardApply, reponse);
            } else {
                clickListener.fragment.checkApplyStatus();
            }
        }
    }
}
