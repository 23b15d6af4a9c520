/*
 * Routes a result to the PartyLoginManager's view. On success the response is cast to
 * CommonResponse and passed to onBindCommon. On failure, the three warning codes pass the whole
 * response to onRefreshCommon, and any other code goes to onCheckFailure with the status and the
 * raw response.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

class CommonErrorCallback implements HttpRequester.Callback2 {

    final PartyLoginManager presenter;

    CommonErrorCallback(PartyLoginManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        if (isSuccess) {
            CommonResponse resetResponse = (CommonResponse) data;
            presenter.view.onBindCommon(resetResponse);
        } else {
            // Reads data on the failure path too, so this callback expects a response object even
            // when the request fails.
            if ("W51003".equals(data.getCode()) || "W51002".equals(data.getCode()) || "W54012".equals(data.getCode())) {
                //特定错误码单独处理
                CommonResponse loginResponse = (CommonResponse) data;
                presenter.view.onRefreshCommon(loginResponse);
            } else {
                presenter.view.onCheckFailure(status, data);
            }
        }
    }
}
