/*
 * Singleton that starts account-password logins and code logins through the shared AuthApi
 * instance. Each call wraps the caller's ResponseCallback in a new callback object, which hands
 * the result straight back; the manager keeps no login state of its own.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.api.AuthApi;
import com.bradeno.pratylibrary.iview.ResponseCallback;

public class AccountManager {

    private AuthApi repository = AuthApi.getInstance();

    private AccountManager() {

    }

    /**
     * The holder class loads only on the first getInstance call, so the JVM creates the single
     * instance lazily and thread-safely.
     */
    private static class Holder {
        private static AccountManager instance = new AccountManager();
    }

    public static AccountManager getInstance() {
        return Holder.instance;
    }

    public void loginByAccount(Context context, String account, String password, ResponseCallback callback) {
        repository.getAuthLogList(context, account, password, new LoginCallback(this, callback));
    }


    public void loginWithCode(Context context, String code, ResponseCallback callback) {
        repository.getAuthDetailList(context, code, new TokenLoginCallback(this, callback));
    }
}
