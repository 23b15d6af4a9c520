/*
 * Presenter for mobile binding over SMS. It keeps the SmsCodeView that its callbacks update, and
 * starts each request with a callback that holds this instance.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.PartyApi;
import com.bradeno.pratylibrary.api.PartySmsApi;
import com.bradeno.pratylibrary.iview.SmsCodeView;

public class MobileVerifier {
    private PartyApi service;
    /**
     * Package-private so that MobileNumberCallback and MobileBindCallback can reach the view.
     */
    SmsCodeView view;
    private Context context;

    public MobileVerifier(Context context, SmsCodeView view) {
        this.context = context;
        this.view = view;
        this.service = new PartyApi();
    }

    public void requestMobileNumber() {
        new PartySmsApi().getPartyInfo(context, new MobileNumberCallback(this));
    }

    public void bindMobile(String code, String oldPassword, String newPassword) {
        // Shown before the call; MobileBindCallback hides id 9 when the result arrives.
        view.showProgress(9);
        service.validateIdentifyCode(context, code, oldPassword, newPassword, new MobileBindCallback(this));
    }
}// end of class
