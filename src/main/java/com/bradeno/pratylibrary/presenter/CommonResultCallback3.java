package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.CommonResponse;

/**
 * Passes the full CommonResponse to the view on success and on failure. The three warning codes go
 * to onRefreshCommon (the image captcha) instead.
 */
class CommonResultCallback3 implements HttpRequester.Callback2 {

    final PartyLoginManager presenter;

    CommonResultCallback3(PartyLoginManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        if (isSuccess) {
            CommonResponse loginResponse = (CommonResponse) data;
            presenter.view.onCommonResponse(loginResponse);
        } else {
            // data is read before branching, so every failure must still deliver a response
            // object.
            if ("W51003".equals(data.getCode()) || "W51002".equals(data.getCode()) || "W54012".equals(data.getCode())) {
                //特定错误码单独处理
                CommonResponse loginResponse = (CommonResponse) data;
                presenter.view.onRefreshCommon(loginResponse);
            } else {
                presenter.view.onBindFailure(status, data);
            }
        }
    }
}
