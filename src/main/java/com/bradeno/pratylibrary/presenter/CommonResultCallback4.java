/*
 * Routes the result of PartyDataManager.savePartyName to that manager's CommonResponseView.
 * Success goes to handleCommonSuccess. Either of the two listed response codes goes to
 * handleQueryCommon. Any other failure goes to handleDeleteFailure with the retry value.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonResultCallback4 implements HttpRequester.Callback2 {
    final PartyDataManager owner;

    CommonResultCallback4(PartyDataManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
        if (success) {
            CommonResponse commonResponse = (CommonResponse) response;
            owner.view.handleCommonSuccess(commonResponse);
        } else if ("W51003".equals(response.getCode()) || "W51002".equals(response.getCode())) {
            CommonResponse commonResponse = (CommonResponse) response;
            owner.view.handleQueryCommon(commonResponse);
        } else {
            owner.view.handleDeleteFailure(retry, response);
        }
    }
}
