/*
 * Sends a party's avatar, real-name and authentication requests to PartyInfoApi. Each constructor
 * sets at most one of the three view fields, so an instance can run only the methods that use its
 * view. loadAuthStatus needs authView, submitRealName needs nameView, and pickRealAvatar and
 * uploadRealAvatar need avatarView. uploadAvatar, submitPartyAuth and loadPartyAuth take their
 * view or callback as an argument.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.BaseResultView;
import com.bradeno.pratylibrary.iview.PairMessageView;
import com.bradeno.pratylibrary.iview.PartyImageView;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.iview.SettingsView;
import com.bradeno.pratylibrary.api.PartyInfoApi;
import com.bradeno.pratylibrary.utils.PartyPrefs;

public class PartyAvatarPresenter {
    private Context context;
    private PartyInfoApi service;
    /**
     * Package-private so callbacks can read the view fields. Each one stays null unless its
     * matching constructor was used.
     */
    PartyImageView avatarView;
    PairMessageView nameView;
    BaseResultView authView;

    public PartyAvatarPresenter(Context context, BaseResultView view) {
        this.context = context;
        this.authView = view;
        this.service = new PartyInfoApi();
    }

    public PartyAvatarPresenter(Context context, PartyImageView view) {
        this.context = context;
        this.avatarView = view;
        this.service = new PartyInfoApi();
    }

    public PartyAvatarPresenter(Context ctx) {
        this.context = ctx;
        this.service = new PartyInfoApi();
    }

    public PartyAvatarPresenter(Context context, PairMessageView view) {
        this.context = context;
        this.nameView = view;
        this.service = new PartyInfoApi();
    }

    public void loadAuthStatus() {
        this.authView.showProgress(34);
        this.service.getAuthInfo(this.context, new LoadAuthStatusCallback(this));
    }

    public void submitRealName(String operator, String password) {
        this.nameView.showProgress(35);
        this.service.updateOperator(this.context, operator, password, new SubmitNameCallback(this, password));
    }

    public void uploadAvatar(SettingsView view) {
        view.showProgress(23);
        // The party id is read from PartyPrefs when this runs, so it must already be stored.
        this.service.selectBusinessPermission(this.context, PartyPrefs.getPartyId(), new ReviewStatusCallback(this, view));
    }

    public void pickRealAvatar() {
        this.avatarView.showProgress(22);
        // Looks up the image stored under the fixed literal key name for the current party id,
        // with progress 22 shown on avatarView.
        this.service.selectImageByPartyIdAndKeyName(this.context, PartyPrefs.getPartyId(), "真实头像", new PartyImageCallback(this));
    }

    public void uploadRealAvatar() {
        this.avatarView.showProgress(54);
        // Shows progress 54 on avatarView before the request; SimpleResultCallback2 receives the
        // result.
        this.service.validateCanAfreshAuth(this.context, new SimpleResultCallback2(this));
    }

    public void submitPartyAuth(Context ctx, String password, String name, String idCard, String imagePath, ResponseCallback callback) {
        // Uses the ctx argument, not the stored context, and shows no progress. PartyViewCallback
        // delivers the result to the caller's ResponseCallback.
        this.service.saveCarInfo(ctx, password, name, idCard, imagePath, new PartyViewCallback(this, callback));
    }

    public void loadPartyAuth(Context ctx, ResponseCallback callback) {
        // Also uses the ctx argument and shows no progress. The result goes through
        // PartyViewFallbackCallback to the given callback.
        this.service.selectCarInfo(ctx, new PartyViewFallbackCallback(this, callback));
    }
}
