/*
 * Login listener that reports the result to the TFPartyClient singleton, passing the mobile number
 * and isRegister as the flag, and then closes the login screen.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.TFPartyClient;

class LoginResultCallback implements TFPartyClient.LoginListener {
  final PartyLoginActivity target;

  LoginResultCallback(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onLoginResult(String mobile, boolean isRegister) {
    // The two branches differ only in the boolean, so the flag passed always equals isRegister.
    if (isRegister) {
      TFPartyClient.getInstance()
          .notifyActionResult(mobile, TFPartyClient.ActionType.login, true);
    } else {
      TFPartyClient.getInstance()
          .notifyActionResult(mobile, TFPartyClient.ActionType.login, false);
    }
    target.finish();
  }
}
