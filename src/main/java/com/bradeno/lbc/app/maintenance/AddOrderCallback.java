/*
 * Continues order submission after an auth prompt: a successful AuthReponse sends the merchant,
 * combo, chosen time and phone held by ConfirmOrderActivity to ComboApi.addOrder, and a failed one
 * ends the loading state and passes the response to AuthErrorHandler.
 */
package com.bradeno.lbc.app.maintenance;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.authlib.reponse.AuthResponseCallback;
import com.bradeno.lbc.api.ComboApi;
import com.bradeno.lbc.app.maintenance.format.ServiceProjectFormatter;
import com.bradeno.lbc.biz.lbcApi.lbcordercs.response.AddOrderResponse;
import com.bradeno.lbc.common.base.AuthErrorHandler;

/**
 * Auth response callback for add-order authentication.
 * Once auth succeeds, calls the combo API to submit the order;
 * otherwise hides the loading state and reports the auth error.
 */
class AddOrderCallback implements AuthResponseCallback {

    final ConfirmOrderActivity activity;

    AddOrderCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthResponse(int dialogResult, AuthReponse authReponse) {
        if (authReponse.isSuccess()) {
            // Every value is read from the activity when the callback fires, so selectedTime and
            // phone must already be set; ServiceProjectFormatter turns the project names and the
            // min/max amounts into strings, and the activity's callback receives the result.
            ComboApi.getInstance().addOrder(activity, activity.merchant.getMerchantcode(), activity.merchant.getName(), activity.merchant.getPartyid(), activity.merchant.getAccountnumber(), activity.merchant.getMobilenumber(), activity.combo.getComboName(), activity.combo.getLbcComboId(), ServiceProjectFormatter.joinProjectNames(activity.combo.getProjects()), activity.selectedTime, activity.phone, ServiceProjectFormatter.joinWithDash(activity.combo.getMinAmount(), activity.combo.getMaxAmount()), activity.merchant.getBelongto(), activity.merchant.getFcode(), new AddOrderResponse(), activity.callback, 16);
        } else {
            // Loading is hidden here because no request follows on this branch to end it.
            activity.hideLoading();
            AuthErrorHandler.handleAuthError(activity, AuthConfig.authCode04, authReponse);
        }
    }
}
