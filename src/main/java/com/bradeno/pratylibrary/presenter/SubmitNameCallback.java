/*
 * Completes PartyAvatarPresenter.submitRealName by hiding progress 35 on the name view. On success
 * it shows the message paired with the kept password; on failure it shows the message alone.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;

class SubmitNameCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAvatarPresenter presenter;
    final String password;

    SubmitNameCallback(PartyAvatarPresenter partyAvatarPresenter, String password) {
        this.presenter = partyAvatarPresenter;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int responseCode, String message, BaseResponse response) {
        this.presenter.nameView.hideProgress(35);
        if (success) {
            this.presenter.nameView.showPairMessage(message, this.password);
        } else {
            // The response code is not passed on failure, only the message.
            this.presenter.nameView.showEmptyMessage(message);
        }
    }
}
