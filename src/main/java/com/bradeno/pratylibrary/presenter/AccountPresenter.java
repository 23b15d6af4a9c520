/*
 * Starts party mobile-number requests through PartyApi. Each public method first calls
 * showProgress on a view with a fixed code, then hands the request to PartyApi with a callback
 * that holds this presenter and one of the inputs. Because the callbacks hold the presenter
 * itself, its context, api and view fields stay reachable from them after the method returns.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.PartyApi;
import com.bradeno.pratylibrary.iview.CountProgressView;
import com.bradeno.pratylibrary.iview.ResultView;

public class AccountPresenter {

    private Context context;
    private PartyApi api;
    /**
     * Package-private, so classes in this package can read it directly.
     */
    ResultView view;

    public AccountPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
        this.api = new PartyApi();
    }

    public void sendCode(String partyId, String mobile, String partyType) {
        view.showProgress(8);
        api.bindPartyMobile(context, partyId, mobile, partyType, new DismissLoadingCallback(this, mobile));
    }

    public void login(String partyId, String mobile, String partyType, String identifyCode) {
        view.showProgress(17);
        api.bindOperatorMobile(context, partyId, mobile, identifyCode, partyType, new KeyedCallback(this, partyId));
    }

    public void register(String partyId, String oldmobile, String newmobile, String partyType, String identifyCode) {
        view.showProgress(17);
        api.updatePartyMobileNumber(context, partyId, oldmobile, newmobile, partyType, identifyCode, new SaveAvatarCallback(this, partyId));
    }

    /**
     * The CountProgressView parameter shadows the view field, so both the progress call and the
     * callback use the caller's view, not the ResultView.
     */
    public void requestRoleList(String partyID, String mobile, String identifyCode, CountProgressView view) {
        view.showProgress(9);
        api.validateIdentifyCode(context, partyID, mobile, identifyCode, new TaskStateCallback(this, view));
    }
}
