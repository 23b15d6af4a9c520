/*
 * Ends the vehicle card check started by queryVehicleCard. It hides key 40, then shows the cast
 * QueryVechlieCardResponse, or passes only the info text to showVehicleCardError.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.QueryVechlieCardResponse;

class VehicleCardCallback implements HttpRequester.Callback2 {
    final CardQueryPresenter presenter;

    VehicleCardCallback(CardQueryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean isSuccess, int code, int status, String info, BaseResponse data) {
        // Done ahead of the branch so both outcomes remove the key-40 indicator.
        presenter.vehicleView.hideProgress(40);
        if (isSuccess) {
            QueryVechlieCardResponse response = (QueryVechlieCardResponse) data;
            presenter.vehicleView.showVehicleCard(response);
        } else {
            presenter.vehicleView.showVehicleCardError(info);
        }
    }
}
