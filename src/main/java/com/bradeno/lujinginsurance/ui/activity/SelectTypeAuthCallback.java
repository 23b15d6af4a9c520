/*
 * After the authorization check on GoodsSelectInsuranceTypeActivity, requests the car-insurance
 * state for whichever option is shown. A visible firstArrow sends the first product code with
 * CarStateToLandCallback; otherwise a visible secondArrow sends the second code with
 * CarStateToGoodsCallback. A failed authorization goes to AuthFailureHandler with authCode29.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.lujinginsurance.business.network.InsuranceService;
import com.bradeno.lujinginsurance.utils.AuthFailureHandler;

class SelectTypeAuthCallback implements com.bradeno.authlib.reponse.AuthResponseCallback {
    final GoodsSelectInsuranceTypeActivity activity;

    SelectTypeAuthCallback(GoodsSelectInsuranceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int i, AuthReponse authReponse) {
        if (authReponse.isSuccess()) {
            // If neither layout is visible, nothing is requested.
            if (this.activity.firstArrow.getVisibility() == View.VISIBLE) {
                // This object serves both as the new callback's owner and as its ResultHandler
                // param.
                InsuranceService.getInstance().getCarInsuranceState(this.activity.dadiCode, this.activity.businessCode, new CarStateToLandCallback(this, this));
            } else if (this.activity.secondArrow.getVisibility() == View.VISIBLE) {
                InsuranceService.getInstance().getCarInsuranceState(this.activity.piccCode, this.activity.businessCode, new CarStateToGoodsCallback(this, this));
            }
        } else {
            AuthFailureHandler.showAuthFailure(this.activity, AuthConfig.authCode29, authReponse);
        }
    }
}
