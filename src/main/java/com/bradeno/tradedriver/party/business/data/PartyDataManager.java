package com.bradeno.tradedriver.party.business.data;

import com.bradeno.pratylibrary.iview.PartyInfoView;
import com.bradeno.pratylibrary.presenter.PartyInfoPresenter;
import com.bradeno.tradedriver.base.application.TfApplication;

/**
 * The app's access to a party's data in the account library.
 */
public class PartyDataManager {

    private static class InstanceHolder {
        static final PartyDataManager instance = new PartyDataManager();
    }

    public static PartyDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Loads the party with the given id; the party's data (or the error) reaches the view.
     */
    public void queryPartyInfo(String partyId, PartyInfoView view) {
        new PartyInfoPresenter(TfApplication.getInstance(), view).fetchPartyInfo(partyId, "");
    }
}
