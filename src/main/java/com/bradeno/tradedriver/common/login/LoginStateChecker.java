package com.bradeno.tradedriver.common.login;

import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * Whether the user still has to log in: true while no session token is stored.
 */
public class LoginStateChecker {

    private LoginStateChecker() {
    }

    public static boolean needsLogin() {
        return TextUtils.isEmpty(PartyPrefs.getToken());
    }
}
