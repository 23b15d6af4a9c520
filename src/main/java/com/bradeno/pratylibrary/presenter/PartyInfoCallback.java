/*
 * Ends fetchPartyInfo's request. It hides progress key 5, then gives showPartyInfo only the party
 * data inside the response, or gives showPartyError the status and info on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;

class PartyInfoCallback implements HttpRequester.Callback2 {

    final PartyInfoPresenter presenter;

    PartyInfoCallback(PartyInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Hidden first so the indicator clears whichever branch runs.
        presenter.view.hideProgress(5);
        if (isSuccess) {
            PartyInfoResponse response = (PartyInfoResponse) data;
            presenter.view.showPartyInfo(response.getData());
        } else {
            presenter.view.showPartyError(status, info);
        }
    }
}
