/*
 * Ends the keyword search started by fetchShortInfo. It hides key 7 and passes the response data
 * to showPartyShortInfo, or on failure reports the status, info and search keyword to
 * showPartyDetailError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyShortInfoResponse;

class PartyShortInfoCallback implements HttpRequester.Callback2 {

    final PartyInfoPresenter presenter;
    /**
     * Holds the keyword passed to the constructor; it is echoed back to the view on failure.
     */
    final String partyId;

    PartyShortInfoCallback(PartyInfoPresenter presenter, String keyword) {
        this.presenter = presenter;
        this.partyId = keyword;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        presenter.view.hideProgress(7);
        if (isSuccess) {
            PartyShortInfoResponse info1 = (PartyShortInfoResponse) data;
            presenter.view.showPartyShortInfo(info1.getData());
        } else {
            presenter.view.showPartyDetailError(status, info, partyId);
        }
    }
}
