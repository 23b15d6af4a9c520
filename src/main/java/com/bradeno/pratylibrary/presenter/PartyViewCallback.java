/*
 * Relays the result of a PartyAvatarPresenter request to a ResponseCallback: the response on
 * success, errorCode and reason on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyViewCallback implements HttpRequester.Callback2 {
    final PartyAvatarPresenter owner;
    final ResponseCallback view;

    PartyViewCallback(PartyAvatarPresenter owner, ResponseCallback view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        // No progress is hidden here, unlike PartyImageCallback and SimpleResultCallback2 for the
        // same presenter.
        if (success) {
            view.onSuccess(response);
        } else {
            view.onFailure(errorCode, reason);
        }
    }
}
