/*
 * Handles MobileVerifier.requestMobileNumber. It reads a phone number from the response, whose
 * type depends on the stored operator. The number goes to the view when AppUtil accepts it as a
 * mobile number; otherwise, or when the request fails, the view shows an error with argument 3.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.DataStringResponse;
import com.bradeno.pratylibrary.http.response.PartyInfoResponse;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class MobileNumberCallback implements HttpRequester.Callback2 {
    final MobileVerifier owner;
    MobileNumberCallback(MobileVerifier owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        owner.view.hideProgress(5);
        if (success) {
            // Starts empty, so a PartyInfoResponse without data still reaches the number check
            // below.
            String mobileNumber = "";
            // A null or "admin" operator means the response is read as a PartyInfoResponse. Any
            // other operator gets a DataStringResponse whose data is the number itself.
            if (PartyPrefs.getOperator() == null || "admin".equals(PartyPrefs.getOperator())) {
                PartyInfoResponse info = (PartyInfoResponse) response;
                if (info.getData() != null) {
                    mobileNumber = info.getData().getMobilenumber();
                }
            } else {
                mobileNumber = ((DataStringResponse) response).getData();
            }
            if (AppUtil.isMobileNumber(mobileNumber)) {// 判断是否是手机号
                owner.view.onNewPhoneAccepted(mobileNumber);
            } else {
                // Makes the same error call as a failed request, so the view cannot tell a
                // rejected number from a failed request.
                owner.view.showError(retry, 3, reason);
            }
        } else {
            owner.view.showError(retry, 3, reason);
        }
    }
}
