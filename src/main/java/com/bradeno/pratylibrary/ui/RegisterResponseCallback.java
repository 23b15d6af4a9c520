/*
 * Handles the server reply to a registration request from RegisterNewActivity, and keeps the party
 * name and password the request used. On success it saves the returned login, finishes the screen,
 * reports a successful register action to TFPartyClient and closes ActivityStack. On failure the
 * path depends on AppConfig.currentProduct. For TRADEMERCHANT a protected code opens
 * PartyLoginForSecurityActivity and any other code goes to the login screen. Other products finish
 * and report a failed register action.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.pratylibrary.utils.ActivityStack;

class RegisterResponseCallback implements ResponseCallback {
    final RegisterNewActivity activity;
    /**
     * partyName and password are kept from the request. They are saved on success and handed to
     * the security login screen on a protected-code failure.
     */
    final String partyName;
    final String password;

    RegisterResponseCallback(RegisterNewActivity registerNewActivity, String partyName, String password) {
        this.activity = registerNewActivity;
        this.partyName = partyName;
        this.password = password;
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onSuccess(BaseResponse baseResponse) {
        // This cast requires the reply to be a LoginResponse. Any other BaseResponse subtype
        // throws ClassCastException here.
        LoginResponse loginResponse = (LoginResponse) baseResponse;
        // The login is saved with the name and password entered at registration, an empty string
        // and false as the last two arguments.
        PartyLoginManager.getInstance().saveLoginInfo(this.activity, loginResponse, this.partyName, this.password, "", false);
        this.activity.finish();
        // mobileNumber is still readable after finish(), because finish only asks for the activity
        // to close and does not clear its fields.
        TFPartyClient.getInstance().notifyActionResult(this.activity.mobileNumber, TFPartyClient.ActionType.register, true);
        ActivityStack.getInstance().finishAll();
    }

    @Override // com.bradeno.pratylibrary.iview.ResponseCallback
    public void onFailure(int code, String message) {
        if (AppConfig.currentProduct == TFPartyClient.Product.TRADEMERCHANT) {
            if (PartyLoginManager.PROTECTED_REGISTER_CODE == code) {
                // For the protected code, the message argument is forwarded as the "mobilenumber"
                // extra, along with the stored name and password.
                Intent intent = new Intent(this.activity, PartyLoginForSecurityActivity.class);
                intent.putExtra("mobilenumber", message);
                intent.putExtra("partyname", this.partyName);
                intent.putExtra("password", this.password);
                // The order here is: AppManager.finishAll, then startActivity for the security
                // screen, then finish on this activity.
                AppManager.getInstance().finishAll();
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                AppManager.getInstance().finishAll();
                PartyLoginManager.getInstance().navigateToLogin(this.activity);
                this.activity.finish();
            }
        } else {
            // For products other than TRADEMERCHANT the code is never examined. Register is
            // reported as false for the same mobileNumber used on success.
            AppManager.getInstance().finishAll();
            this.activity.finish();
            TFPartyClient.getInstance().notifyActionResult(this.activity.mobileNumber, TFPartyClient.ActionType.register, false);
        }
    }
}
