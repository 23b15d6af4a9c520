package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.PartyInfoResponse;

/**
 * Receives a party's data looked up for its mobile number (PartyInfoPresenter.fetchPartyMobile).
 */
public interface PartyMobileView {
    void onPartyInfo(PartyInfoResponse response);

    void onPartyInfoError(String message);
}
