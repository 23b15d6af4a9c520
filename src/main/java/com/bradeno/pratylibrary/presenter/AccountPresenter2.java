/*
 * Drives the account registration screen. Each public method may show a numbered progress
 * indicator, then passes its arguments to a request API along with a callback object that holds a
 * reference back to this presenter. Those callbacks are in the same package and read the
 * package-private view field to hide the matching progress and report success or failure. Every
 * method except sendCode reports through that field, so they need the (Context, RegisterView)
 * constructor. sendCode reports to the CountProgressView passed in, so it works with either
 * constructor.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.config.AppConfig;
import com.bradeno.pratylibrary.iview.CountProgressView;
import com.bradeno.pratylibrary.iview.RegisterView;
import com.bradeno.pratylibrary.api.PartyApi;
import com.bradeno.pratylibrary.api.PartyRegisterApi;

public class AccountPresenter2 {
    private Context context;
    private PartyRegisterApi service;
    /**
     * Package-private so the callback classes can reach it. The one-argument constructor leaves it
     * null.
     */
    RegisterView view;

    public AccountPresenter2(Context context, RegisterView view) {
        this.context = context;
        this.view = view;
        this.service = new PartyRegisterApi();
    }

    /**
     * Sets no view, so sendCode is the only method on such an instance that can report a result.
     */
    public AccountPresenter2(Context context) {
        this.context = context;
        this.service = new PartyRegisterApi();
    }

    /**
     * Uses a fresh PartyApi instead of the shared service. Progress 9 is shown on the given view,
     * and SendCodeCallback hides it with the same number.
     */
    public void sendCode(String mobile, String ticket, String imageCode, CountProgressView view) {
        view.showProgress(9);
        new PartyApi().validateIdentifyCode(this.context, mobile, ticket, imageCode, new SendCodeCallback(this, view));
    }

    public void registerSupplier(String mobile, String password, String code, int companyType, String companyName, String address, String archives) {
        // All three register methods show progress 21, and each of their callbacks hides it with
        // the same number.
        this.view.showProgress(21);
        this.service.registerParty(this.context, mobile, password, code, companyType, companyName, address, archives, new RegisterResultCallback2(this));
    }

    public void registerWithRole(String mobile, String password, String code, int companyType, String companyName, String address, String archives, String registerSource) {
        this.view.showProgress(21);
        // Starts from the configured default role. Only a registerSource of exactly "10" switches
        // to the fixed literal below. A null source keeps the default because equals is called on
        // the literal.
        String roleName = AppConfig.defaultRoleName;
        if ("10".equals(registerSource)) {
            roleName = "供应商";
        }
        this.service.registerPartyWithTradeType(this.context, mobile, password, code, companyType, companyName, address, archives, registerSource, roleName, new RoleRegisterCallback(this));
    }

    public void checkInvitationCode(String invitationCode) {
        this.view.showProgress(56);
        this.service.checkInvitationCode(this.context, invitationCode, new FetchUserInfoCallback(this));
    }

    /**
     * Shows no progress, but VerifyAccountCallback still reports through the view field.
     */
    public void sendRegisterShortMessage(String mobile, String imageCaptcha) {
        this.service.sendRegisterShortMessage(this.context, mobile, imageCaptcha, new VerifyAccountCallback(this));
    }

    public void sendRegisterVoiceMessage(String mobile, String imageCaptcha) {
        this.service.sendRegisterVoiceMessage(this.context, mobile, imageCaptcha, new UpdatePasswordCallback(this));
    }

    public void getRegisterImageCaptcha(String mobile) {
        this.service.getRegisterImageCaptcha(this.context, mobile, new FetchDetailCallback(this));
    }

    public void validateRegisterShortMessage(String mobile, String smsCode) {
        this.service.validateRegisterShortMessage(this.context, mobile, smsCode, new BindPhoneCallback(this));
    }

    public void validateRegisterImageCaptcha(String mobile, String imageCaptcha) {
        this.service.validateRegisterImageCaptcha(this.context, mobile, imageCaptcha, new ChangeMobileCallback(this));
    }

    public void registerWithRegisterSource(String mobile, String password, String code, int companyType, String companyName, String address, String archives, String registerSource) {
        this.view.showProgress(21);
        // Chooses the role the same way as registerWithRole, but sends through
        // registerPartyWithRegisterSource and reports via SupplierRegisterCallback.
        String roleName = AppConfig.defaultRoleName;
        if ("10".equals(registerSource)) {
            roleName = "供应商";
        }
        this.service.registerPartyWithRegisterSource(this.context, mobile, password, code, companyType, companyName, address, archives, registerSource, roleName, new SupplierRegisterCallback(this));
    }
}
