package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.bean.LoginEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.LoginView;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

/**
 * Password login for a screen that has just registered the account: the login itself, saving
 * the session and telling the host, through PartyLoginManager. A protected account fails with
 * the flag "protected" and an answer that carries its mobile number.
 */
public class LoginPresenter {

    private final Context context;
    private final LoginView view;

    public LoginPresenter(Context context, LoginView view) {
        this.context = context;
        this.view = view;
    }

    public void login(String partyName, String password, String deviceId) {
        PartyLoginManager.getInstance().loginWithPassword(context, partyName, password, "", deviceId, new ResponseCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                view.onLoginSuccess((LoginResponse) response);
            }

            @Override
            public void onFailure(int code, String message) {
                if (code == PartyLoginManager.PROTECTED_VIEW_CODE || code == PartyLoginManager.PROTECTED_REGISTER_CODE) {
                    // A protected account: the view reads the flag and the account's mobile number.
                    LoginEntity entity = new LoginEntity();
                    entity.setMobilenumber(message);
                    LoginResponse response = new LoginResponse();
                    response.setData(entity);
                    view.onLoginFailed(code, PartyLoginManager.PROTECTED_FLAG, response);
                } else {
                    view.onLoginFailed(code, message, null);
                }
            }
        });
    }

    public void saveLoginInfo(LoginResponse response, String account, String password, String deviceId) {
        PartyLoginManager.getInstance().saveLoginInfo(context, response, account, password, "", false);
    }

    public void notifyLoginSuccess() {
        TFPartyClient.getInstance().notifyActionResult(PartyPrefs.getToken(), TFPartyClient.ActionType.login, true);
    }

    public void handleLoginFailure(Context context) {
        PartyLoginManager.getInstance().navigateToLogin(context);
    }
}
