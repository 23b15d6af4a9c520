/*
 * Runs the SMS authentication steps against PartySmsApi. Before each request it shows a numbered
 * progress on the StepView, and the callbacks hide it with the same number. The two loadPartyInfo
 * variants differ only in their callback: one chains into submitAuth, the other saves the phone
 * and stops at showStepPair.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.iview.StepView;
import com.bradeno.pratylibrary.api.PartySmsApi;

public class PartyAuthPresenter2 {
    private Context context;
    private PartySmsApi service;
    /**
     * Package-private so the callbacks in this package can report to it.
     */
    StepView view;

    public PartyAuthPresenter2(Context context, StepView view) {
        this.context = context;
        this.view = view;
        this.service = new PartySmsApi();
    }

    /**
     * authCode is sent as the first value of sendShortMessage. LoadPartyInfoCallback passes the
     * operator's mobile number here.
     */
    public void submitAuth(String authCode, String password) {
        this.view.showProgress(4);
        this.service.sendShortMessage(this.context, authCode, password, new SubmitAuthCallback(this, password));
    }

    public void queryAuth(String companyName, String password) {
        this.view.showProgress(3);
        // companyName is sent as the first value of sendVoiceShortMessage. QueryAuthCallback keeps
        // the password only for its failure path.
        this.service.sendVoiceShortMessage(this.context, companyName, password, new QueryAuthCallback(this, password));
    }

    public void loadPartyInfo(String password) {
        this.view.showProgress(5);
        this.service.getPartyInfo(this.context, new LoadPartyInfoCallback(this, password));
    }

    public void loadPartyInfoAndSave(String password) {
        this.view.showProgress(5);
        this.service.getPartyInfo(this.context, new LoadPartyInfoAndSaveCallback(this, password));
    }
}
