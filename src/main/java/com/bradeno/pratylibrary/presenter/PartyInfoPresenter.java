/*
 * Queries party details, a party's mobile number and keyword search results through PartyApi.
 * fetchPartyInfo and fetchShortInfo report to the view field under progress keys 5 and 7, which
 * their callbacks hide. fetchPartyMobile instead reports to a PartyMobileView passed with each
 * call and shows no progress, so it also works on an instance from the constructor that sets no
 * view.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.PartyApi;
import com.bradeno.pratylibrary.iview.PartyInfoView;
import com.bradeno.pratylibrary.iview.PartyMobileView;

public class PartyInfoPresenter {

    private Context context;

    PartyInfoView view;

    private PartyApi repository;

    public PartyInfoPresenter(Context context, PartyInfoView view) {
        this.context = context;
        this.view = view;
        repository = new PartyApi();
    }

    public PartyInfoPresenter(Context context) {
        this.context = context;
        repository = new PartyApi();
    }

    public void fetchPartyInfo(String partyId, String partyName) {
        view.showProgress(5);
        repository.queryPartyByIdAndName(context, partyId, partyName, new PartyInfoCallback(this));
    }

    /**
     * The mobile argument also becomes the PartyPrefs key under which the callback stores the
     * returned number.
     */
    public void fetchPartyMobile(String mobile, String partyPhone, PartyMobileView callback) {
        repository.queryPartyByIdAndName(context, mobile, partyPhone, new PartyMobileCallback(this, mobile, callback));
    }

    public void fetchShortInfo(String keyword) {
        view.showProgress(7);
        repository.searchPartyByKeywords(context, keyword, new PartyShortInfoCallback(this, keyword));
    }
}
