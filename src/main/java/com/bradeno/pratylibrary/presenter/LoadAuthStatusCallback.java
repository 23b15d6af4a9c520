/*
 * Completes PartyAvatarPresenter.loadAuthStatus by hiding progress 34, showing the result and
 * caching the party's authentication data in PartyPrefs. Caching happens only for a
 * PartyAuthResponse with non-null data. Other successful responses still reach showBaseResult but
 * leave the prefs unchanged.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class LoadAuthStatusCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAvatarPresenter presenter;

    LoadAuthStatusCallback(PartyAvatarPresenter partyAvatarPresenter) {
        this.presenter = partyAvatarPresenter;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.authView.hideProgress(34);
        if (success) {
            // Runs before the type check, so the view sees every successful response even when
            // nothing is saved.
            this.presenter.authView.showBaseResult(response);
            if ((response instanceof PartyAuthResponse) && response != null && ((PartyAuthResponse) response).getData() != null) {
                PartyAuthInfoEntity authInfo = ((PartyAuthResponse) response).getData();
                PartyPrefs.savePartyAuthInfo(authInfo);
                // Only when the real picture is approved is imagepath + realpicimageurl stored
                // through setZstxPath.
                if ("已审核".equals(authInfo.getRealpicstatus())) {
                    // The two parts are joined with no separator, and a null part is appended as
                    // the text null.
                    String realImgUrl = authInfo.getImagepath() + authInfo.getRealpicimageurl();
                    PartyPrefs.setZstxPath(realImgUrl);
                    return;
                }
                return;
            }
            return;
        }
        // A failure shows only the message and leaves PartyPrefs untouched.
        this.presenter.authView.showBaseMessage(message);
    }
}
