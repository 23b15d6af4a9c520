/*
 * Party-auth response callback for the security screen that decides whether login needs an
 * identity step. It calls checkIdentity only when the vehicle card auth status equals the literal
 * checked below. Any other status, a failure or missing data ends the flow with finishWithResult.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class SecurityVehicleAuthCallback implements ResponseCallback {
  final PartyLoginForSecurityActivity target;
  final LoginResponse loginInfo;

  SecurityVehicleAuthCallback(PartyLoginForSecurityActivity target, LoginResponse loginInfo) {
    this.target = target;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    // A null response or null data finishes with the result without calling checkIdentity.
    if (response == null || ((PartyAuthResponse) response).getData() == null) {
      target.finishWithResult(loginInfo);
      return;
    }
    // Calling equals on the literal means a null status goes to finishWithResult instead of
    // throwing.
    if ("未申请".equals(((PartyAuthResponse) response).getData().getVehiclecardauthstatus())) {
      target.checkIdentity(loginInfo);
    } else {
      target.finishWithResult(loginInfo);
    }
  }

  @Override
  public void onFailure(int code, String message) {
    target.finishWithResult(loginInfo);
  }
}
