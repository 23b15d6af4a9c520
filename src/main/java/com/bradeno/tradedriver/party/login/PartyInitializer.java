package com.bradeno.tradedriver.party.login;

import android.content.Context;

import com.bradeno.pratylibrary.presenter.PartyLoginManager;

/**
 * Opens the account library's login screen.
 */
public class PartyInitializer {

    public static void openLogin(Context context) {
        PartyLoginManager.getInstance().navigateToLogin(context);
    }
}
