/*
 * On success, stores the mobile number from the returned party data in PartyPrefs under the
 * partyId given at construction, then passes the response to the per-call PartyMobileView. On
 * failure only the info text goes to onPartyInfoError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.iview.PartyMobileView;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyMobileCallback implements HttpRequester.Callback2 {

    final PartyInfoPresenter presenter;
    final String partyId;
    final PartyMobileView view;

    PartyMobileCallback(PartyInfoPresenter presenter, String partyId, PartyMobileView view) {
        this.presenter = presenter;
        this.partyId = partyId;
        this.view = view;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        if (isSuccess) {
            PartyInfoResponse response = (PartyInfoResponse) data;
            // Stored before the view is told, so the view's handler runs after the number is
            // saved.
            PartyPrefs.setPhone(partyId, ((PartyInfoResponse) data).getData().getMobilenumber());
            view.onPartyInfo(response);
        } else {
            view.onPartyInfoError(info);
        }
    }
}
