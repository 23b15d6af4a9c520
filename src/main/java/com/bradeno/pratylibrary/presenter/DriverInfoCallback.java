/*
 * Ends the request started by queryDriverInfo. It hides progress key 41, then passes the cast
 * QueryDriverInfoResponse to showDriverInfo, or on failure passes only the info text to
 * showDriverError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;

class DriverInfoCallback implements HttpRequester.Callback2 {

    final CardQueryPresenter presenter;

    DriverInfoCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Hidden before branching, so the indicator clears on both success and failure.
        presenter.driverView.hideProgress(41);
        if (isSuccess) {
            QueryDriverInfoResponse driverInfoResponse = (QueryDriverInfoResponse) data;
            presenter.driverView.showDriverInfo(driverInfoResponse);
        } else {
            presenter.driverView.showDriverError(info);
        }
    }
}
