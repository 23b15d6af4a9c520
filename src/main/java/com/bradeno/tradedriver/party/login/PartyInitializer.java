package com.bradeno.tradedriver.party.login;

import android.content.Context;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.presenter.PartyLoginManager;
import com.bradeno.tradedriver.base.application.TfApplication;

/**
 * Sets up the account library for the driver app and opens its login screen.
 */
public class PartyInitializer {

    /**
     * (Re)initialises the account library for the driver product, as the application does at start.
     */
    public static void init(Context context) {
        TFPartyClient.init(TFPartyClient.Product.TRADEDRIVER, TfApplication.getInstance());
    }

    public static void openLogin(Context context) {
        PartyLoginManager.getInstance().navigateToLogin(context);
    }
}
