/*
 * Starts verification-code, password and cert requests through PasswordApi. Each request gets a
 * callback that reports to one of two views held in package-private fields. Code and login
 * requests use infoView, the cert query uses certView, and each method shows progress under a key
 * that its callback hides again. The constructors choose which views are set: the first sets only
 * infoView and the second only certView, so a method works only with a matching constructor.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.PasswordApi;
import com.bradeno.pratylibrary.iview.ErrorView2;
import com.bradeno.pratylibrary.iview.TextErrorView;

public class PartyAuthPresenter {

    private Context context;

    /**
     * Used only by queryPartyCert; infoView serves the other three request methods.
     */
    TextErrorView certView;

    ErrorView2 infoView;


    private PasswordApi repository;

    public PartyAuthPresenter(Context context, ErrorView2 infoView) {
        this.context = context;
        this.infoView = infoView;
        repository = new PasswordApi();
    }

    public PartyAuthPresenter(Context context, TextErrorView certView) {
        this.context = context;
        this.certView = certView;
        repository = new PasswordApi();
    }

    public PartyAuthPresenter(Context context, TextErrorView certView, ErrorView2 infoView) {
        this.context = context;
        this.certView = certView;
        this.infoView = infoView;
        repository = new PasswordApi();
    }

    /**
     * The showProgress key must match the hideProgress key in the callback: 1 here, 6 for
     * loginByCode, 1 for registerByCode, 16 for certs.
     */
    public void sendVerifyCode(String phone, String partyId, int type) {
        infoView.showProgress(1);
        repository.updateOperatorPassword(context, phone, partyId, type, new SendVerifyCodeCallback(this));
    }

    public void loginByCode(String phone, int type, String partyId, String verifyCode) {
        infoView.showProgress(6);
        repository.verifyAndUpdatePassword(context, phone, type, partyId, verifyCode, new LoginByCodeCallback(this));
    }

    /**
     * Uses the same progress key as sendVerifyCode, so the two flows should not run at the same
     * time on one view.
     */
    public void registerByCode(String partyId, String verifyCode, int type) {
        infoView.showProgress(1);
        repository.changePassword(context, partyId, verifyCode, type, new RegisterByCodeCallback(this));
    }

    /**
     * Needs certView, which only the second and third constructors set.
     */
    public void queryPartyCert(String partyId) {
        certView.showProgress(16);
        repository.verifyLoginPassword(context, partyId, new QueryPartyCertCallback(this));
    }

}
