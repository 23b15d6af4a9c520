/*
 * Party-auth response callback for the login screen. When the vehicle card auth status equals the
 * literal checked below, it calls initSecondStep to continue. In every other case, including
 * failure, a null response or null data, it calls finishLogin.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class VehicleAuthCallback implements ResponseCallback {
  final PartyLoginActivity target;
  final LoginResponse loginInfo;

  VehicleAuthCallback(PartyLoginActivity target, LoginResponse loginInfo) {
    this.target = target;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    // A null response or null data finishes login without calling initSecondStep.
    if (response == null || ((PartyAuthResponse) response).getData() == null) {
      target.finishLogin(loginInfo);
      return;
    }
    // Calling equals on the literal makes a null status fall through to finishLogin rather than
    // throw.
    if ("未申请".equals(((PartyAuthResponse) response).getData().getVehiclecardauthstatus())) {
      target.initSecondStep(loginInfo);
    } else {
      target.finishLogin(loginInfo);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    // The failure code and message are ignored; login still finishes with the captured response.
    target.finishLogin(loginInfo);
  }
}
