/*
 * Send-view listener for the security screen. A changed phone shows the sending state and requests
 * a voice code, while a confirmed phone requests an SMS code; the phone is not stored on the
 * activity.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.pratylibrary.view.SmsSendView;

class SecuritySmsCallback implements SmsSendView.SendListener {
  final PartyLoginForSecurityActivity target;

  SecuritySmsCallback(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onPhoneChanged(String phone) {
    target.smsSendView.showSendingState();
    target.requestVoiceCode(phone);
  }

  @Override
  public void onPhoneConfirmed(String phone) {
    target.requestSmsCode(phone);
  }
}
