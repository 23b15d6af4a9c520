/*
 * Car-info response callback for the security login screen. It caches any returned car data in
 * PartyPrefs, then calls finishWithResult with the login response given at construction, so
 * success and failure both end the flow.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.CarInfoResponse;
import com.bradeno.pratylibrary.http.response.LoginResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class SecurityCarInfoCallback implements ResponseCallback {
  final PartyLoginForSecurityActivity target;
  final LoginResponse loginInfo;

  SecurityCarInfoCallback(PartyLoginForSecurityActivity target, LoginResponse loginInfo) {
    this.target = target;
    this.loginInfo = loginInfo;
  }

  @Override
  public void onSuccess(BaseResponse response) {
    // Assumes the response is a CarInfoResponse; a null response or missing data skips only the
    // save.
    CarInfoResponse carInfo = (CarInfoResponse) response;
    if (carInfo != null && carInfo.getData() != null) {
      PartyPrefs.saveCarInfo(carInfo.getData());
    }
    target.finishWithResult(loginInfo);
  }

  @Override
  public void onFailure(int code, String message) {
    // The failure code and message are not used.
    target.finishWithResult(loginInfo);
  }
}
