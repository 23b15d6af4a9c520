package com.bradeno.lujinginsurance.ui.activity;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.utils.AuthFailureHandler;

class CarInsuranceAuthCallback implements AuthResponseCallback {

    final CarInsuranceListActivity activity;

    CarInsuranceAuthCallback(CarInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int requestId, AuthReponse authReponse) {
        if (authReponse.isSuccess()) {
            // This callback is passed twice: as the parent, through which the state callback
            // reaches the activity, and as the ResultHandler target.
            InsuranceService.getInstance().getCarInsuranceState(activity.typeName, activity.businessCode, new CarInsuranceStateCallback(this, this));
        } else {
            AuthFailureHandler.showAuthFailure(activity, AuthConfig.authCode29, authReponse);
        }
    }
}
