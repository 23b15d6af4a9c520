/*
 * Completes PartyAuthPresenter2.loadPartyInfo. It hides progress 5, reads the operator's mobile
 * number from the response and, if the number passes AppUtil.isMobileNumber, starts submitAuth
 * straight away with that number and the password kept from the original call. Because of this
 * chaining, submitAuth shows its own progress 4 while this callback is still running.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class LoadPartyInfoCallback implements com.bradeno.pratylibrary.http.HttpRequester.Callback2 {
    final PartyAuthPresenter2 presenter;
    final String password;

    LoadPartyInfoCallback(PartyAuthPresenter2 partyAuthPresenter2, String password) {
        this.presenter = partyAuthPresenter2;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.http.HttpRequester.Callback2
    public void onResult(boolean success, int statusCode, int code, String message, BaseResponse response) {
        this.presenter.view.hideProgress(5);
        if (success) {
            String operator = "";
            // A null or "admin" stored operator means the body is a PartyInfoResponse. Any other
            // value means it is a DataStringResponse whose data is the number.
            if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
                PartyInfoResponse infoResponse = (PartyInfoResponse) response;
                if (infoResponse.getData() != null) {
                    operator = ((PartyInfoResponse) response).getData().getMobilenumber();
                }
            } else {
                operator = ((DataStringResponse) response).getData();
            }
            if (AppUtil.isMobileNumber(operator)) {
                // submitAuth is called before showCancelMessage, so the second request is already
                // started when the view is updated. Nothing is written to PartyPrefs here.
                this.presenter.submitAuth(operator, this.password);
                this.presenter.view.showCancelMessage(operator);
                return;
            }
            // A rejected number reports the same error as a failed request, with the fixed value
            // 3.
            this.presenter.view.showStepError(code, 3, message);
            return;
        }
        this.presenter.view.showStepError(code, 3, message);
    }
}
