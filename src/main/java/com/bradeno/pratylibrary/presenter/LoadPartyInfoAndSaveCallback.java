/*
 * Completes PartyAuthPresenter2.loadPartyInfoAndSave: it hides progress 5, works out the
 * operator's mobile number from the response and, if the number is valid, passes it with the kept
 * password to showStepPair. The stored operator decides which response type is read. If it is null
 * or "admin", the body is a PartyInfoResponse whose data holds the mobile number; otherwise it is
 * a DataStringResponse whose data string is the number itself.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class LoadPartyInfoAndSaveCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAuthPresenter2 presenter;
    final String password;

    LoadPartyInfoAndSaveCallback(PartyAuthPresenter2 partyAuthPresenter2, String password) {
        this.presenter = partyAuthPresenter2;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int code, String message, BaseResponse response) {
        this.presenter.view.hideProgress(5);
        if (success) {
            // Starts empty, so a PartyInfoResponse without data leaves an empty string for
            // isMobileNumber to check.
            String operator = "";
            if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
                PartyInfoResponse infoResponse = (PartyInfoResponse) response;
                if (infoResponse.getData() != null) {
                    operator = ((PartyInfoResponse) response).getData().getMobilenumber();
                    // Unlike LoadPartyInfoCallback, this variant also stores the party id and
                    // mobile number in PartyPrefs.
                    PartyPrefs.setPhone(((PartyInfoResponse) response).getData().getPartyid(), ((PartyInfoResponse) response).getData().getMobilenumber());
                }
            } else {
                operator = ((DataStringResponse) response).getData();
            }
            if (AppUtil.isMobileNumber(operator)) {
                this.presenter.view.showStepPair(operator, this.password);
                this.presenter.view.showCancelMessage(operator);
                return;
            }
            // A number that fails the check and a failed request both call showStepError with the
            // request's code, the fixed value 3 and the message.
            this.presenter.view.showStepError(code, 3, message);
            return;
        }
        this.presenter.view.showStepError(code, 3, message);
    }
}
