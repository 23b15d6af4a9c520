package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LoginResponse;

/**
 * A screen that logs in through LoginPresenter: the login's outcome, with the answer (null when
 * there is none).
 */
public interface LoginView {
    void onStateChanged(int state);

    void onStatusChanged(int status);

    void onLoginSuccess(LoginResponse loginResponse);

    void onLoginFailed(int action, String msg, LoginResponse loginResponse);
}
