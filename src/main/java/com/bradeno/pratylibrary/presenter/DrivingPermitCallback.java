/*
 * Ends the request started by queryDrivingPermit. It clears progress key 39, then gives the view
 * the cast QueryDrivingPermitResponse on success, or only the server's info text on failure.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;

class DrivingPermitCallback implements HttpRequester.Callback2 {
    final CardQueryPresenter presenter;

    DrivingPermitCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Runs before either branch, so the key-39 indicator is removed whatever the outcome.
        presenter.drivingPermitView.hideProgress(39);
        if (isSuccess) {
            QueryDrivingPermitResponse driverInfoResponse = (QueryDrivingPermitResponse) data;
            presenter.drivingPermitView.showDrivingPermit(driverInfoResponse);
        } else {
            presenter.drivingPermitView.showDrivingPermitError(info);
        }
    }
}
