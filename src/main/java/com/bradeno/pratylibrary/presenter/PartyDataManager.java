/*
 * Presenter that makes SMS, voice, image captcha and password-reset requests through
 * ForgetPasswordApi. Each public method makes one request with the stored Context and a callback
 * that holds this instance, and that callback reports to the shared CommonResponseView. No method
 * depends on state left by another, so the order of calls is set by the caller.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.ForgetPasswordApi;
import com.bradeno.pratylibrary.iview.CommonResponseView;

public class PartyDataManager {
    /**
     * Package-private so the result callbacks can call the view's handle methods.
     */
    CommonResponseView view;
    private ForgetPasswordApi service;
    private Context context;

    public PartyDataManager(Context context, CommonResponseView view) {
        this.context = context;
        this.view = view;
        this.service = new ForgetPasswordApi();
    }

    public void savePartyName(String phoneNumber, String warrant) {
        // The result goes to CommonResultCallback4, which handles two response codes as a query
        // result rather than an error.
        service.sendSmsCode(context, phoneNumber, warrant, new CommonResultCallback4(this));
    }

    public void queryPartyInfo(String code, String phoneValidCode) {
        // The sendVoiceCode result is routed through CommonResultRetryCallback, which sends
        // success to handleUpdateCommon.
        service.sendVoiceCode(context, code, phoneValidCode, new CommonResultRetryCallback(this));
    }

    public void loadPartyByKey(String partyName) {
        service.getImageCaptcha(context, partyName, new CommonResultCallback(this));
    }

    public void checkPartyStatus(String partyName, String rsaValue) {
        service.validateSmsCode(context, partyName, rsaValue, new BaseResultCallback(this));
    }

    public void submitPartyInfo(String partyName, String inputImageCode) {
        service.validateImageCaptcha(context, partyName, inputImageCode, new RetryResultCallback(this));
    }

    public void submitPartyAuth(String oldPhone, String newPhone, String confirmPhone, String newPassword) {
        service.resetPassword(context, oldPhone, newPhone, confirmPhone, newPassword, new SimpleResultCallback(this));
    }
}
